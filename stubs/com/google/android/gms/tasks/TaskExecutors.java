// Stand-in for the Play services TaskExecutors under its public name (not served here): hands on to f.e.a.c.m.k_2.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import f.e.a.c.m.k_2;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = k_2.a;

    private TaskExecutors() {
    }
}
