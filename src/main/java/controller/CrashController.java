/*
 * Immutable pair of collaborators, both fixed at construction; it holds no other state and has no
 * logic of its own.
 */
package controller;

/**
 * Handles crashes: backgroundWorker runs the crash work in order, reportManager sends the saved
 * reports.
 */
public final class CrashController {
    public final BackgroundWorker backgroundWorker;
    public final ReportManager reportManager;

    public CrashController(BackgroundWorker backgroundWorker, ReportManager reportManager) {
        this.backgroundWorker = backgroundWorker;
        this.reportManager = reportManager;
    }
}
