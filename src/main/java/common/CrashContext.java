/*
 * Immutable value object; both fields are set once in the constructor and read by the code that
 * handles the crash.
 */
package common;

import controller.CrashController;

/**
 * The controller of a crash being reported, and whether the current session id goes with the
 * reports.
 */
public final class CrashContext {
    public final CrashController controller;
    public final boolean passSessionId;

    public CrashContext(CrashController controller, boolean passSessionId) {
        this.controller = controller;
        this.passSessionId = passSessionId;
    }
}
