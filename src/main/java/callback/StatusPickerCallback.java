/*
 * Routes results from several screens through one class. In onActivityResult, kind picks which
 * type target is cast to. The billing and download methods always cast target to BuyActivity or
 * FaceActivity. Kind 4 forwards a successful pick to CollageMakerActivity under request code 100.
 * Kind 9 loads the picked image scaled to the screen and hands it through BitmapHolder to the crop
 * screen. Every other kind forwards the raw result to WpActivity. A target of the wrong type for
 * the method called fails with ClassCastException.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatButton;

import app.flow.PhotoUtils;
import appopen.ShowCompleteCallback;
import billing.BillingResponse;
import config.AdConfig;
import download.DownloadCallback;
import holder.BitmapHolder;
import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.oldify.WpStatusSaver.WpActivity;
import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.FaceActivity;

/**
 * One callback class for several screens; kind picks the behaviour: 4 collage photo picked,
 * 8 resume ad finished, 9 new square-pic photo picked, 10 status folder picked, 11 purchase
 * acknowledged, 12 sticker pack downloaded.
 */
public final class StatusPickerCallback implements ActivityResultCallback<ActivityResult>, ShowCompleteCallback, DownloadCallback {

    public final Object target;
    public final int kind;

    public StatusPickerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 4:
                // Cancelled picks and empty data are dropped here, so the collage screen only
                // receives successful results.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    ((CollageMakerActivity) this.target).onActivityResult(100, result.getResultCode(), result.getData());
                }
                return;
            case 9: {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }
                SqurepicActivity activity = (SqurepicActivity) this.target;
                // The URI is stored globally before loading, so it stays set even when the load
                // below fails.
                BitmapHolder.imageUri = result.getData().getData();
                Bitmap bitmap = null;
                try {
                    // Any load exception leaves bitmap null, and the user gets the toast below
                    // instead of the exception propagating.
                    bitmap = PhotoUtils.loadScaledBitmapFromContext(activity, BitmapHolder.imageUri, activity.screenWidth, activity.screenHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    Toast.makeText(activity, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The crop intent carries no extras, so BitmapHolder is the only thing handed over
                // here.
                BitmapHolder.bitmap = bitmap;
                activity.cropLauncher.launch(new Intent(activity, CropImageActivitySqurePic.class));
                return;
            }
            default: {
                WpActivity wp = (WpActivity) this.target;
                // Passes back the activity's own requestCode field, so the code matches whatever
                // WpActivity stored there.
                wp.onActivityResult(wp.requestCode, result.getResultCode(), result.getData());
            }
        }
    }

    /**
     * Nothing to do when the ad finishes.
     */
    @Override
    public final void onComplete() {
    }

    public final void onAcknowledgeResult(BillingResponse billingResponse) {
        BuyActivity buyActivity = (BuyActivity) this.target;
        if (billingResponse.responseCode == 0) {
            // Response code 0 counts as success: the flag is set globally and in purchaseStore,
            // binding.b is hidden (8 is View.GONE), and the screen closes. Any other code only
            // shows the error toast and leaves the flags unset.
            AdConfig.isPurchased = true;
            buyActivity.purchaseStore.markPurchased();
            buyActivity.showToast("Congratulations... Purchase is Successful!");
            ((AppCompatButton) buyActivity.binding.b).setVisibility(8);
            buyActivity.onBackPressed();
        } else {
            buyActivity.showToast("Something Went Wrong! Please Try After Sometime!");
        }
    }

    /**
     * A finished download reports true and a failed one reports false, both to the same
     * FaceActivity method.
     */
    @Override
    public final void onDownloadComplete() {
        ((FaceActivity) this.target).onStickerPackDownloaded(true);
    }

    @Override
    public final void onDownloadFailed() {
        ((FaceActivity) this.target).onStickerPackDownloaded(false);
    }
}
