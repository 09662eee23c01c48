/*
 * Serves ProPhotoEditing both as a download listener for packaged filter archives and as an
 * activity-result callback for photo picks. When a download completes, it unzips the archive of
 * the filter currently selected in FilterAdapter. If the download fails or the unzip throws, it
 * clears isDownloading and resets the progress label. As a pick callback, kind 1 loads the picked
 * image as an added layer and opens the crop screen through addImageLauncher, while other kinds
 * load it as the main image and go through cropLauncher. Both pick paths leave the loaded bitmap
 * in BitmapHolder for the crop screen to read.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.IOException;

import holder.BitmapHolder;
import config.AdConfig;
import download.DownloadCallback;
import app.flow.PhotoUtils;
import app.gallery.FilterAdapter;
import model.FilterItem;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.ProPhotoEditing;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class ProPhotoDownloadCallback implements DownloadCallback, ActivityResultCallback {
    public final int kind;
    public final ProPhotoEditing activity;

    public ProPhotoDownloadCallback(ProPhotoEditing proPhotoEditing, int kind) {
        this.kind = kind;
        this.activity = proPhotoEditing;
    }

    /**
     * Resets the same state as the unzip error path in onDownloadComplete: the isDownloading flag
     * and the progress label text.
     */
    @Override
    public final void onDownloadFailed() {
        ProPhotoEditing proPhotoEditing = this.activity;
        proPhotoEditing.isDownloading = false;
        Toast.makeText(proPhotoEditing, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
        proPhotoEditing.binding.downloadProgressText.setText(proPhotoEditing.getResources().getString(R.string._02));
    }

    @Override
    public final void onActivityResult(Object result) {
        // Both branches call handleResult, which itself branches on kind.
        switch (this.kind) {
            case 0:
                handleResult((ActivityResult) result);
                return;
            default:
                handleResult((ActivityResult) result);
                return;
        }
    }

    public final void handleResult(ActivityResult result) {
        Intent data;
        switch (this.kind) {
            case 1:
                // Needs RESULT_OK and a non-null data Uri. Otherwise nothing changes, pickingImages
                // included.
                if (result.getResultCode() == Activity.RESULT_OK && (data = result.getData()) != null && data.getData() != null) {
                    AdConfig.pickingImages = false;
                    // The Uri is kept as a string in BitmapHolder.imageUriString and parsed back
                    // with Uri.parse for loading.
                    String filePath = data.getData().toString();
                    BitmapHolder.imageUriString = filePath;
                    try {
                        // lets the IOException handler below compile
                        if (false) {
                            throw (IOException) null;
                        }
                        ProPhotoEditing proPhotoEditing = activity;
                        // Scaled to the editor's imageWidth and imageHeight.
                        BitmapHolder.bitmap = PhotoUtils.loadScaledBitmapFromContext(proPhotoEditing, Uri.parse(filePath), proPhotoEditing.imageWidth, proPhotoEditing.imageHeight);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (BitmapHolder.bitmap != null) {
                        // forEditor is set in BitmapHolder before launching so the crop screen can
                        // read it. The crop result comes back through addImageLauncher's callback.
                        BitmapHolder.forEditor = true;
                        activity.addImageLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
                    } else {
                        Toast.makeText(activity, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Same checks as kind 1. Here the Uri object itself is stored in
                // BitmapHolder.imageUri, and a null or failed load returns with a toast before the
                // crop screen starts.
                if (result.getResultCode() == Activity.RESULT_OK && (data = result.getData()) != null && data.getData() != null) {
                    AdConfig.pickingImages = false;
                    Uri mainUri = data.getData();
                    BitmapHolder.imageUri = mainUri;
                    if (mainUri != null) {
                        try {
                            ProPhotoEditing proPhotoEditing = activity;
                            if ((BitmapHolder.bitmap = PhotoUtils.loadScaledBitmapFromContext(proPhotoEditing, mainUri, proPhotoEditing.imageWidth, proPhotoEditing.imageHeight)) == null) {
                                Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(activity, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        BitmapHolder.forEditor = true;
                        // Goes through cropLauncher rather than addImageLauncher, so its result
                        // reaches a different callback from the kind 1 crop.
                        activity.cropLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
                    }
                }
                break;
        }
    }

    @Override
    public final void onDownloadComplete() {
        ProPhotoEditing proPhotoEditing = this.activity;
        try {
            // Unzips filtersDir/<folderName>/.zip into filtersDir/<folderName>. folderName is read
            // from filterItems at FilterAdapter.selectedIndex, so that index must still match the
            // downloaded item.
            proPhotoEditing.unzip(new File(proPhotoEditing.filtersDir, ((FilterItem) ProPhotoEditing.filterItems.get(FilterAdapter.selectedIndex)).folderName + "/.zip"), new File(proPhotoEditing.filtersDir, ((FilterItem) ProPhotoEditing.filterItems.get(FilterAdapter.selectedIndex)).folderName));
        } catch (Exception e) {
            // Any exception ends the download state and restores the progress label. This includes
            // an index with no matching item in filterItems and a failed unzip.
            e.printStackTrace();
            proPhotoEditing.isDownloading = false;
            Toast.makeText(proPhotoEditing, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            proPhotoEditing.binding.downloadProgressText.setText(proPhotoEditing.getResources().getString(R.string._02));
        }
    }
}
