// Stand-in for the Play services Task under its public name (not served here): an f.e.a.c.m.i_2 with the public listener methods and the two ways to make one.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import f.e.a.c.m.d_2;
import f.e.a.c.m.i_2;
import f.e.a.c.m.k_2;

public class Task<T> extends i_2<T> {
    private Task() {
    }

    // A task that succeeds with result on the main looper.
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.complete(result, null);
        return task;
    }

    // A task that fails with exception on the main looper.
    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.complete(null, exception);
        return task;
    }

    // On complete, on the main thread.
    public Task<T> addOnCompleteListener(d_2<T> listener) {
        b(k_2.a, listener);
        return this;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        f(executor, listener);
        return this;
    }
}
