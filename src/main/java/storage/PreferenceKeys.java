/*
 * Maps each value name to a preferences file and key, then removes a batch of names. Names that
 * map to nothing are skipped, and each file gets a single editor that is applied once.
 */
package storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public final class PreferenceKeys {

    // Every named value goes to the app's default preferences file under its own name; an empty
    // name has no place.
    public static KeyMapping mappingFor(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The file is always the package's default preferences file; for example, package "a.b"
        // gives "a.b_preferences".
        return new KeyMapping(context.getPackageName() + "_preferences", key);
    }

    // Removes the named values, one editor per preferences file.
    public static void removeAll(Application application, Set keys) {
        // Keyed by file name, so removals for the same file share one editor and land in a single
        // apply.
        HashMap editors = new HashMap();
        for (Object item : keys) {
            // Each item is cast to String, so a set holding anything else throws
            // ClassCastException here.
            KeyMapping mapping = mappingFor(application, (String) item);
            if (mapping == null) {
                continue;
            }
            SharedPreferences.Editor editor = (SharedPreferences.Editor) editors.get(mapping.preferencesName);
            if (editor == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                editor = application.getSharedPreferences(mapping.preferencesName, 0).edit();
                editors.put(mapping.preferencesName, editor);
            }
            editor.remove(mapping.key);
        }
        // Editors are applied only after every name is queued, so each file is written in one
        // asynchronous batch.
        for (Object editor : editors.values()) {
            ((SharedPreferences.Editor) editor).apply();
        }
    }
}
