// Stand-in for the Play services TaskExecutors (not served here): the main-thread executor, which posts to the main looper.
package f.e.a.c.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private k_2() {
    }
}
