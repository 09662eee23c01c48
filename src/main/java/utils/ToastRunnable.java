/*
 * Carries a target, a kind code and some text so they can be acted on later by whichever thread
 * runs it. Only kind 25 does anything: it treats the target as a Context and shows a short toast.
 * Every other kind returns without effect.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Runnable posted to the main thread. Kind 25: shows the text as a short toast on the target
 * context.
 */
public final class ToastRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final String text;

    public ToastRunnable(Object target, int kind, String text) {
        this.target = target;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25:
                // A target that is not a Context makes this cast throw when kind is 25.
                Toast.makeText((Context) this.target, this.text, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
