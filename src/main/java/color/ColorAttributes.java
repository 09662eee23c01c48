/*
 * Reads a colour from a theme attribute of the given context.
 */
package color;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ColorAttributes {

    // The theme's colour for the attribute, given directly or as a colour resource; defaultValue
    // when the theme does not set it.
    public static int resolveColor(Context context, int attr, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so an attribute that points at another attribute ends
        // at its final value.
        if (!context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return defaultValue;
        }
        // A non-zero resourceId means the attribute named a colour resource, which ContextCompat
        // resolves; otherwise data already holds the literal ARGB integer.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
