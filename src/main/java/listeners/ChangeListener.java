/*
 * Pairs a MultiModeHolder with a kind number, so one class can stand for several callbacks of that
 * holder; it has no behaviour of its own.
 */
package listeners;

import app.crashlytics.internal.MultiModeHolder;

/**
 * Registered on a change source on behalf of a holder; kind 1 is the holder's change callback.
 */
public final class ChangeListener {
    public final MultiModeHolder holder;
    public final int kind;

    public ChangeListener(MultiModeHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
