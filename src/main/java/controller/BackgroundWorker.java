/*
 * Takes a Callable and returns a Task for it; CrashController holds one of these.
 */
package controller;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * Runs submitted work one piece at a time; the task completes with the callable's result.
 */
public interface BackgroundWorker {
    Task submit(Callable callable);
}
