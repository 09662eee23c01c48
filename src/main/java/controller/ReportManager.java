/*
 * sendReports takes a session id and an Executor and returns a Task for the send.
 */
package controller;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Sends the saved crash reports; sessionId, when not null, marks the current session's report.
 */
public interface ReportManager {
    Task sendReports(String sessionId, Executor executor);
}
