/*
 * Stores a kind, but its run does nothing, so posting it has no effect beyond taking one turn of
 * the UI thread's queue.
 */
package eraser;

/**
 * Posted on the eraser screen's UI thread by CopyFloodFillTask after a fill is recorded (kind 2,
 * the only one used). It is given nothing to act on, and the fill task's onPostExecute redraws the
 * canvas, so it does nothing.
 */
public final class FillDoneRunnable implements Runnable {
    public final int kind;

    public FillDoneRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
