/*
 * Saves the current editor screen as a PNG on a background thread, for one of four editor
 * activities chosen by mode. onPreExecute shows that activity's progress layout, makes its window
 * untouchable and, for some modes, hides borders or option panels. doInBackground then calls
 * saveImage, which captures a view to a bitmap, writes it under the save directory, records the
 * path in BitmapHolder.imagePath and asks the media scanner to index it. onPostExecute calls
 * showSaveResult, which restores touch and either opens SaveActivity or shows a failure toast. The
 * saveFailed field carries the outcome from the background step to the UI step.
 */
package app.collage.puzzle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import utils.ImageUtils;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.oldify.activities.FaceActivity;
import photo.editor.oldify.activities.ProPhotoEditing;
import photo.editor.oldify.activities.SaveActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import base.BaseActivity;

import holder.BitmapHolder;

/**
 * The Boolean result means failure, not success: it is true when the save failed.
 */
public final class SaveImageTask extends AsyncTask<String, String, Boolean> {
    /**
     * 0 is the collage maker, 1 the scrapbook, 2 the square picture editor, and any other value
     * the face editor. Every method switches on it and casts activity to the matching class.
     */
    public int mode;
    /**
     * Holds the captured image between capture and write; showSaveResult clears it.
     */
    public Bitmap bitmap;
    public final BaseActivity activity;
    /**
     * Starts true, so a save counts as failed unless saveImage reaches the end of its write.
     */
    public boolean saveFailed = true;

    /**
     * mode must match the activity's class, because every method casts activity by mode.
     */
    public SaveImageTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The typed constructors fix the mode for each activity: collage 0, scrapbook 1, square 2,
     * face 3.
     */
    public SaveImageTask(CollageMakerActivity activity) {
        this(activity, 0);
    }

    public SaveImageTask(SqurepicActivity activity) {
        this(activity, 2);
    }

    public SaveImageTask(ScrapbookActivity activity) {
        this(activity, 1);
    }

    public SaveImageTask(FaceActivity activity) {
        this(activity, 3);
    }

    /**
     * Runs on the UI thread from onPostExecute. Every mode clears the FLAG_NOT_TOUCHABLE set in
     * onPreExecute, so input returns on success and failure alike.
     */
    public final void showSaveResult() {
        this.bitmap = null;
        // The reference is cleared before System.gc so the captured bitmap can be collected.
        System.gc();
        BaseActivity baseActivity = this.activity;
        switch (this.mode)  {
            case 0: {
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) baseActivity;
                collageMakerActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // On success the progress layout is left as it is and SaveActivity opens; only
                // failure hides it and shows a toast.
                if (!this.saveFailed) {
                    collageMakerActivity.openActivity(SaveActivity.class);
                    return;
                }
                collageMakerActivity.progressBarLayout.setVisibility(View.GONE);
                Toast.makeText(collageMakerActivity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                ScrapbookActivity scrapbookActivity = (ScrapbookActivity) baseActivity;
                scrapbookActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (!this.saveFailed) {
                    scrapbookActivity.openActivity(SaveActivity.class);
                    return;
                }
                scrapbookActivity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(scrapbookActivity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                SqurepicActivity squrepicActivity = (SqurepicActivity) baseActivity;
                squrepicActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (!this.saveFailed) {
                    // Square mode opens SaveActivity through navigateTo rather than openActivity.
                    squrepicActivity.navigateTo(SaveActivity.class);
                    return;
                }
                Toast.makeText(squrepicActivity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                squrepicActivity.progreebarLL.setVisibility(View.GONE);
                return;
            }
            default: {
                FaceActivity faceActivity = (FaceActivity) baseActivity;
                // Face mode hides the progress layout before branching, so it is hidden on success
                // too.
                faceActivity.progressBarLayout.setVisibility(View.GONE);
                faceActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (this.saveFailed) {
                    Toast.makeText(faceActivity, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(faceActivity, SaveActivity.class);
                faceActivity.launchActivity(0, faceActivity, intent);
                return;
            }
        }



    }

    /**
     * Every mode calls the same saveImage, which switches on mode itself; the String arguments are
     * not read.
     */
    @Override
    public final Boolean doInBackground(String... paramVarArgs) {
        switch (mode) {
        case 0:
            return saveImage();
        case 1:
            return saveImage();
        case 2:
            return saveImage();
        }
        return saveImage();
    }

    @Override
    public final void onPostExecute(Boolean result) {
        switch (mode) {
        case 0:
            showSaveResult();
            return;
        case 1:
            showSaveResult();
            return;
        case 2:
            showSaveResult();
            return;
        }
        showSaveResult();
    }

    /**
     * Runs on the UI thread before doInBackground, so any panels and borders hidden here are
     * already hidden when saveImage captures the view. Each mode shows its progress layout and
     * blocks touches until showSaveResult clears the flag.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
        case 0:
            TextView loadingText = ((CollageMakerActivity) activity).loaderText;
            loadingText.setText("Saving Image...");
            ((CollageMakerActivity) this.activity).progressBarLayout.setVisibility(View.VISIBLE);
            ((CollageMakerActivity) this.activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        case 1:
            ScrapbookActivity scrapbookActivity = (ScrapbookActivity) this.activity;
            // Runs before the scrapbook layout is captured in the background step.
            scrapbookActivity.hideStickerBorder();
            ((ScrapbookActivity) this.activity).progressLayout.setVisibility(View.VISIBLE);
            ((ScrapbookActivity) this.activity).dialogText.setText(scrapbookActivity.getResources().getString(R.string.saving_image));
            ((ScrapbookActivity) this.activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        case 2:
            SqurepicActivity squrepicActivity = (SqurepicActivity) this.activity;
            squrepicActivity.showOptionLayout(null);
            ((SqurepicActivity) this.activity).progreebarLL.setVisibility(View.VISIBLE);
            ((SqurepicActivity) this.activity).dialogText.setText(squrepicActivity.getResources().getString(R.string.saving_image));
            ((SqurepicActivity) this.activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        }
        ((FaceActivity) this.activity).hideStickerBorder();
        ((FaceActivity) this.activity).showLayout(null);
        ((FaceActivity) this.activity).progressBarLayout.setVisibility(View.VISIBLE);
        ((FaceActivity) this.activity).dialogText.setText(((FaceActivity) this.activity).getResources().getString(R.string.saving_image));
        ((FaceActivity) this.activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public final void onProgressUpdate(String... paramVarArgs) {
        switch (mode) {
        case 0 :
            return;
        case 1 :
            return;
        case 2 :
            return;
        }
    }

    /**
     * Each mode captures a different view, then runs the same sequence: make sure the save
     * directory exists, build a timestamped file name, write the PNG, broadcast a media scan and
     * clear saveFailed. It returns saveFailed, so true means the file was not written.
     */
    public final Boolean saveImage() {
        File localFile1;
        switch (mode) {
        case 0: {
            try {
                // Capture failures fall to the outer Throwable catch, which also prints the stack
                // trace.
                bitmap = imaging.BitmapCapture.fromView(((CollageMakerActivity) activity).puzzleView);
                try {
                    localFile1 = ImageUtils.getSaveDirectory((CollageMakerActivity) this.activity);
                    // An existing directory is used as it is and a missing one is created; if
                    // mkdirs fails, nothing is written and the result stays a failure.
                    if ((!localFile1.exists()) && (!localFile1.mkdirs())) {
                        this.saveFailed = true;
                    } else {
                        // The name uses the current time in milliseconds, so a time of 123456
                        // gives Baby_123456.png. Two saves in the same millisecond share a name,
                        // and the second overwrites the first.
                        String str = "Baby_" + System.currentTimeMillis() + ".png";
                        // The full path goes to the static BitmapHolder.imagePath, and is written
                        // there before the file itself.
                        BitmapHolder.imagePath = localFile1.getPath() + File.separator + str;
                        File localFile2 = new File(BitmapHolder.imagePath);
                        if (!localFile2.exists()) {
                            localFile2.createNewFile();
                        }
                        // try-with-resources closes the stream on success and on failure. PNG is
                        // lossless, so Bitmap.compress ignores the quality value of 100.
                        try (FileOutputStream localFileOutputStream = new FileOutputStream(localFile2)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
                            localFileOutputStream.flush();
                        }
                        ((CollageMakerActivity) this.activity).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(localFile2)));
                        // Reached only after the write and the broadcast finish without throwing.
                        this.saveFailed = false;
                    }
                } catch (Exception | OutOfMemoryError localException1) {
                    this.saveFailed = true;
                }
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                this.saveFailed = true;
            }
            return this.saveFailed;
        }
        case 1:
        {
            try {
                // Scrapbook mode captures squarePicLayout through
                // ScrapbookActivity.createBitmapFromLayout; the steps after it match mode 0.
                bitmap = ScrapbookActivity.createBitmapFromLayout(((ScrapbookActivity) this.activity).squarePicLayout);
                try {
                   localFile1 = ImageUtils.getSaveDirectory((ScrapbookActivity) this.activity);
                   if ((!localFile1.exists()) && (!localFile1.mkdirs())) {
                       this.saveFailed = true;
                   } else {
                       String str = "Baby_" + System.currentTimeMillis() + ".png";
                       BitmapHolder.imagePath = localFile1.getPath() + File.separator + str;
                       File localFile2 = new File(BitmapHolder.imagePath);
                       if (!localFile2.exists()) {
                          localFile2.createNewFile();
                       }
                       try (FileOutputStream localFileOutputStream = new FileOutputStream(localFile2)) {
                           bitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
                           localFileOutputStream.flush();
                       }
                       ((ScrapbookActivity) this.activity).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(localFile2)));
                       this.saveFailed = false;
                   }
               } catch (Exception | OutOfMemoryError localException2) {
                   this.saveFailed = true;
               }
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                this.saveFailed = true;
            }
            return this.saveFailed;
        }
        case 2:
        {
            try {
                // Square mode captures its squarePicLayout through
                // SqurepicActivity.layoutToBitmap; the rest matches mode 0.
                bitmap = SqurepicActivity.layoutToBitmap(((SqurepicActivity) this.activity).squarePicLayout);
                try {
                    localFile1 = ImageUtils.getSaveDirectory((SqurepicActivity) this.activity);
                    if ((!localFile1.exists()) && (!localFile1.mkdirs())) {
                        this.saveFailed = true;
                    } else {
                        String str = "Baby_" + System.currentTimeMillis() + ".png";
                        BitmapHolder.imagePath = localFile1.getPath() + File.separator + str;
                        File localFile2 = new File(BitmapHolder.imagePath);
                        if (!localFile2.exists()) {
                            localFile2.createNewFile();
                        }
                        try (FileOutputStream localFileOutputStream = new FileOutputStream(localFile2)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
                            localFileOutputStream.flush();
                        }
                        ((SqurepicActivity) this.activity).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(localFile2)));
                        this.saveFailed = false;
                    }
                } catch (Exception | OutOfMemoryError localException3) {
                    this.saveFailed = true;
                }
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                this.saveFailed = true;
            }
            return this.saveFailed;
        }
        default:
            try {
                // Any other mode captures the face editor's mainFrameLayout through
                // ProPhotoEditing.captureView; the rest matches mode 0.
                bitmap = ProPhotoEditing.captureView(((FaceActivity) this.activity).mainFrameLayout);
                try {
                    localFile1 = ImageUtils.getSaveDirectory((FaceActivity) this.activity);
                    if ((!localFile1.exists()) && (!localFile1.mkdirs())) {
                        this.saveFailed = true;
                    } else {
                        String str = "Baby_" + System.currentTimeMillis() + ".png";
                        BitmapHolder.imagePath = localFile1.getPath() + File.separator + str;
                        File localFile2 = new File(BitmapHolder.imagePath);
                        if (!localFile2.exists()) {
                            localFile2.createNewFile();
                        }
                        try (FileOutputStream localFileOutputStream = new FileOutputStream(localFile2)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
                            localFileOutputStream.flush();
                        }
                        ((FaceActivity) this.activity).sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(localFile2)));
                        this.saveFailed = false;
                    }
                } catch (Exception | OutOfMemoryError localException4) {
                    this.saveFailed = true;
                }
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                this.saveFailed = true;
            }
            // Like every branch, this returns true on failure and false once the file is written
            // and the scan is requested.
            return this.saveFailed;
        }
    }
}
