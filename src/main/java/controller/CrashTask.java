/*
 * A Callable whose call writes the exception, the name of its thread and the timestamp to logcat,
 * at error level under the FirebaseCrashlytics tag, and then returns null.
 */
package controller;

import android.util.Log;

import java.util.concurrent.Callable;

import settings.SettingsProvider;

/**
 * Records one uncaught exception, with the thread it ended and the time it happened.
 */
public final class CrashTask implements Callable {
    public final CrashController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsProvider settingsProvider;

    public CrashTask(CrashController controller, long timestamp, Throwable throwable, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object call() {
        // The timestamp is printed as the raw long, with no date formatting; passing the throwable
        // as the last argument makes Log append its stack trace.
        Log.e("FirebaseCrashlytics", "Fatal exception in thread " + this.thread.getName() + " at " + this.timestamp, this.throwable);
        return null;
    }
}
