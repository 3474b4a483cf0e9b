// Stand-in for Play services tasks TaskExecutors.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class TaskExecutors {
    /**
     * Null here; Play services gives the main-thread executor.
     */
    public static Executor MAIN_THREAD;
}
