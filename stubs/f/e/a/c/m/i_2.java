// Stand-in for the Play services Task (not served here): a result or an exception that arrives later; listeners run through the given executor, also when added after completion.
package f.e.a.c.m;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    protected i_2() {
    }

    // Completes this task with a result or an exception on the main looper, not at once.
    protected final void complete(final T value, final Exception error) {
        k_2.a.execute(new Runnable() {
            @Override
            public void run() {
                settle(value, error);
            }
        });
    }

    private void settle(T value, Exception error) {
        List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = error;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    // Runs action through executor once this task is complete.
    private void whenComplete(final Executor executor, final Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(new Runnable() {
                    @Override
                    public void run() {
                        executor.execute(action);
                    }
                });
                return;
            }
        }
        executor.execute(action);
    }

    // Whether the task completed without an exception.
    public synchronized boolean o() {
        return complete && exception == null;
    }

    // The exception the task failed with, or null.
    public synchronized Exception j() {
        return exception;
    }

    // The result of the successful task.
    public synchronized T k() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A plain RuntimeException here, where Play services throws a
            // RuntimeExecutionException around the failure.
            throw new RuntimeException(exception);
        }
        return result;
    }

    // On complete: the listener gets this task.
    public i_2<T> b(Executor executor, final d_2<T> listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                listener.a(i_2.this);
            }
        });
        return this;
    }

    // On success: the listener gets the result; it is not called when the task fails.
    public i_2<T> f(Executor executor, final f_2<? super T> listener) {
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                if (o()) {
                    listener.d(result);
                }
            }
        });
        return this;
    }

    // Continue with another task: the continuation gets this finished task and returns the next
    // one; the returned task completes as that one does.
    public <R> i_2<R> i(Executor executor, final a<T, i_2<R>> continuation) {
        final i_2<R> next = new i_2<>();
        whenComplete(executor, new Runnable() {
            @Override
            public void run() {
                final i_2<R> started;
                try {
                    started = continuation.a(i_2.this);
                } catch (Exception e) {
                    // A continuation that calls k() on a failed task makes next fail with the
                    // RuntimeException wrapper, while Play services unwraps
                    // RuntimeExecutionException to the task's own exception.
                    next.settle(null, e);
                    return;
                }
                if (started == null) {
                    next.settle(null, new NullPointerException("Continuation returned null"));
                    return;
                }
                started.whenComplete(Runnable::run, new Runnable() {
                    @Override
                    public void run() {
                        next.settle(started.result, started.exception);
                    }
                });
            }
        });
        return next;
    }
}
