/*
 * Looks a resource up by name and type in the app's own package through Resources.getIdentifier.
 */
package common;

import android.content.Context;

public final class ResourceUtils {

    // 0 when the app has no resource of that name and type.
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
