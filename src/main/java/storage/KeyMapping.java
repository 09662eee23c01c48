/*
 * Pairs a preferences file name with one key inside it; PreferenceKeys builds these and groups
 * removals by the file name.
 */
package storage;

/**
 * Where a value is stored: the preferences file and the key in it.
 */
public final class KeyMapping {
    public final String preferencesName;
    public final String key;

    public KeyMapping(String preferencesName, String key) {
        this.preferencesName = preferencesName;
        this.key = key;
    }
}
