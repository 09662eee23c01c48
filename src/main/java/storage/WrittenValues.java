/*
 * Reads the "written_values" string set once, at construction, into a mutable copy kept next to
 * its preferences. Changes to keys are not written back on their own; the set must be put into
 * preferences again.
 */
package storage;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The names of the values written so far, kept under "written_values" in preferences.
 */
public final class WrittenValues {
    public final SharedPreferences preferences;
    public final Set<String> keys;

    public WrittenValues(SharedPreferences preferences) {
        this.preferences = preferences;
        // a copy, since the set from getStringSet must not be changed
        this.keys = new HashSet<>(preferences.getStringSet("written_values", new HashSet<String>()));
    }
}
