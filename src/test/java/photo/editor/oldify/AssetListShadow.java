/*
 * A Robolectric shadow for SDK 34 and above that replaces AssetManager's folder listing. It takes
 * the stock shadow's raw names and cuts each one down to its first path segment, so every direct
 * child of the folder appears once.
 */
package photo.editor.oldify;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists the files of an asset folder's sub-folders as "sub/file"; a device lists the
 * sub-folder "sub" once. This lists them as a device does, so the asset sticker packs are found.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        if (names == null) {
            // A null listing is passed on as null and is not turned into an empty array.
            return null;
        }
        // LinkedHashSet drops duplicates but keeps first-seen order, so "a/1.png", "a/2.png" and
        // "b.png" become "a" and "b".
        LinkedHashSet<String> list = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            list.add(slash < 0 ? name : name.substring(0, slash));
        }
        return list.toArray(new String[0]);
    }
}
