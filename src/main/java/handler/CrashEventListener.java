/*
 * Callback that receives the SettingsProvider along with the ending thread and its uncaught
 * throwable.
 */
package handler;

import settings.SettingsProvider;

/**
 * Told of an exception that nothing caught, on the thread it ended.
 */
public interface CrashEventListener {
    void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable);
}
