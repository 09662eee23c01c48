/*
 * Settings screen that binds six rows to SettingsClickListener, each with its own index from 0 to
 * 5 that selects the action, and keeps a preference holder created after the listeners are set.
 * deleteRecursive is a static depth-first delete of a file or directory tree.
 */
package photo.editor.oldify.activities;

import android.os.Bundle;
import android.support.v4.media.o_2;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.SettingsClickListener;

import base.BaseActivity;

import java.io.File;
import java.util.Objects;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class Settings extends BaseActivity {
    public static final int NO_FLAGS = 0;
    public ImageView backButton;
    public RelativeLayout clearCacheLayout,shareLayout,policyLayout,rateLayout,buyNowLayout;
    public o_2 prefsHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        backButton = findViewById(R.id.back);
        clearCacheLayout = findViewById(R.id.clearCatch);
        buyNowLayout = findViewById(R.id.buynow);
        shareLayout = findViewById(R.id.share);
        policyLayout = findViewById(R.id.policy);
        rateLayout = findViewById(R.id.rate);

        // The index selects the action inside SettingsClickListener: 0 back, 1 buy now, 2 share, 3
        // policy, 4 rate, 5 clear cache, matching the views found above.
        backButton.setOnClickListener(new SettingsClickListener(this,0));
        buyNowLayout.setOnClickListener(new SettingsClickListener(this,1));
        shareLayout.setOnClickListener(new SettingsClickListener(this,2));
        policyLayout.setOnClickListener(new SettingsClickListener(this,3));
        rateLayout.setOnClickListener(new SettingsClickListener(this,4));
        clearCacheLayout.setOnClickListener(new SettingsClickListener(this,5));
        // Created last, after every listener is set; a listener can only run on a later click, by
        // which time this holder exists.
        prefsHolder=new o_2(this,7);
    }


    /**
     * Deletes children before their directory, since File.delete fails on a non-empty directory.
     * It stops at the first entry that can't be deleted and returns false, so siblings deleted
     * before it stay deleted. Null, or a path that is neither a file nor a directory (such as a
     * missing one), gives false. Example: a directory holding files a and b deletes a, then b,
     * then the directory, and returns true.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            // If list() returns null, as File does on an I/O error, requireNonNull throws
            // NullPointerException instead of returning false.
            for (int child = 0; child < Objects.requireNonNull(children).length; child++) {
                File file = new File(fileOrDirectory, children[child]);
                if (!deleteRecursive(file)) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }

    }

}
