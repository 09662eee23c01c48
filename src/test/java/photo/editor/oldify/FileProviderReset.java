/*
 * A single static call that test setup runs before the test uses FileProvider.
 */
package photo.editor.oldify;

import androidx.core.content.FileProvider;

import java.util.HashMap;

import org.robolectric.util.ReflectionHelpers;

/**
 * FileProvider keeps its folder roots in a static cache, while Robolectric gives every test new
 * folders; tests that share through it empty the cache first so it maps their own files.
 */
public final class FileProviderReset {

    public static void reset() {
        // The private field is set by name through reflection, so its name and type get no
        // compile-time check.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }
}
