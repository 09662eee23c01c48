/*
 * Reads a boolean theme attribute, following references, and falls back to the given default.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {

    // The theme's boolean for the attribute; defaultValue when the theme has no boolean there.
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Both checks must pass: an attribute that is missing or resolves to another type, such as
        // a colour, gives defaultValue.
        if (context.getTheme().resolveAttribute(attr, typedValue, true) && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            return typedValue.data != 0;
        }
        return defaultValue;
    }
}
