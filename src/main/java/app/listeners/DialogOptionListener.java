/*
 * Each button of the source dialog gets its own instance, told apart by option. Both paths close
 * the dialog, set AdConfig.pickingImages and hand an intent to one of the activity's result
 * launchers. The picked or captured image comes back there, not here.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import config.AdConfig;

import java.io.File;
import java.io.IOException;

import photo.editor.oldify.activities.MainActivity;

/**
 * The image source dialog of the home screen: option 0 takes a photo with the camera into a new
 * file (handled by settingsLauncher), option 1 picks one image from the gallery (handled by
 * cameraLauncher).
 */
public final class DialogOptionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final int option;

    public DialogOptionListener(MainActivity mainActivity, Dialog dialog, int option) {
        this.activity = mainActivity;
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes first, so it is gone even if the camera cannot start.
        this.dialog.dismiss();
        if (this.option == 0) {
            File file;
            try {
                // If the file cannot be made, a toast shows and nothing is launched.
                file = this.activity.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "Can't Open Camera Sorry!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The authority is the package name plus ".provider", so it must match the provider
            // declared for this app. The camera app writes the photo through this content URI.
            Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // These flags let the camera app read and write the URI without holding a storage
            // permission itself.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            AdConfig.pickingImages = true;
            this.activity.settingsLauncher.launch(intent);
            return;
        }
        // Any option other than 0 takes the gallery path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        AdConfig.pickingImages = true;
        this.activity.cameraLauncher.launch(intent);
    }
}
