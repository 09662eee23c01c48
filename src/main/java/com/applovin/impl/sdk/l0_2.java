package com.applovin.impl.sdk;

/**
 * The app's UI-thread runnables, one class with a kind switch. Kind 2 is posted by
 * eraser.CopyFloodFillTask after a fill is recorded; it is given nothing to act on, and the fill
 * task's onPostExecute redraws the canvas.
 */
public final class l0_2 implements Runnable {
    public final int kind;

    public l0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
            default:
                break;
        }
    }
}
