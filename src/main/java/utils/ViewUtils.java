/*
 * Thin static wrappers: one inflates a layout using the parent's context, the other resolves a
 * colour resource and applies it to a text view.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** View helpers: inflating a layout into a parent and setting a text colour from a resource. */
public final class ViewUtils {

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attach) {
        // Only the inflater comes from parent's context; root and attach alone decide where the
        // new view is attached, so parent is not attached to unless it is also passed as root.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attach);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // ContextCompat resolves the colour resource on every API level, using the context's theme
        // where the platform supports it.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
