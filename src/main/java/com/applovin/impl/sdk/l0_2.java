package com.applovin.impl.sdk;

/**
 * The app's UI-thread runnables; kind says which. Kind 2, the only one used, is posted by
 * eraser.CopyFloodFillTask after a fill is recorded; it is given nothing to act on, and the fill
 * task's onPostExecute redraws the canvas, so it does nothing.
 */
public final class l0_2 implements Runnable {
    public final int kind;

    public l0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
