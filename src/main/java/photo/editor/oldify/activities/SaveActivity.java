/*
 * Shows the image at BitmapHolder.imagePath, a rate prompt driven by a stored preference and a
 * native ad slot, and turns share-button clicks into ACTION_SEND intents. onCreate finds the views
 * and attaches every listener. In onClick, four buttons each build a URI for the current path and
 * target one app package, falling back to shareImage, which sends the same payload through the
 * system chooser; the fifth button goes straight to shareImage. The share field holds the last URI
 * built by either path. Every launch goes through safeStartActivity, which skips null intents.
 */
package photo.editor.oldify.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.o_2;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listeners.SaveActivityClickListener;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.safedk.android.utils.Logger;

import holder.BitmapHolder;

import eraser.LayoutSetupRunnable;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Screen shown after an image is saved. It shows the image, offers share targets and reads the
 * image path from BitmapHolder.imagePath.
 */
public class SaveActivity extends BaseActivity implements View.OnClickListener{
    public ImageView savedimage;
    /**
     * Copy of BitmapHolder.imagePath taken in onCreate for the preview; the share handlers read
     * the holder again on each click instead of this field.
     */
    public String filepath;
    /**
     * Last URI built for sharing; overwritten on every share attempt and read only right after it
     * is set.
     */
    public Uri share;
    /**
     * progressLayout starts hidden and is hidden again on each resume; rateLayout visibility is
     * set once in onCreate from the stored rate status.
     */
    public LinearLayout progressLayout,rateLayout;
    public ProgressBar savingProgress;
    /**
     * Created in onCreate; its b field is read as SharedPreferences for the rate status.
     */
    public o_2 prefsHolder;
    /**
     * First argument passed to launchActivity for every target other than MainActivity.
     */
    public static final int NO_FLAGS = 0;
    public TextView calltoActionView;

    /**
     * @param target activity to open; with null the current instance is just finished
     */
    public final void navigateTo(Class target) {
        if (target == null) {
            finish();
        } else if (target == MainActivity.class) {
            launchActivity(3, this, new Intent(this, target));
        } else {
            launchActivity(NO_FLAGS, this, new Intent(this, target));
        }
    }
    /**
     * Shares the image through the system chooser, with a promotional text and a store link built
     * from the package name. On API 23 and up it uses a FileProvider content URI under the
     * authority packageName + ".provider", for example com.x.y.provider for package com.x.y; below
     * that it uses a file URI. If building the URI throws, the raw path string is parsed instead.
     * Only if that also throws one of the two caught types does the user see a toast, and nothing
     * is sent.
     */
    public final void shareImage(String path) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                // FileProvider throws for files outside the paths configured for this authority,
                // and a null path makes new File throw; both land in the fallback below.
                String authority = getPackageName() + ".provider";
                share = FileProvider.getUriForFile(this, authority, new File(path));
            } else {
                share = Uri.fromFile(new File(path));
            }
        } catch (Exception e) {

            try {
                share = Uri.parse(path);
            } catch (ActivityNotFoundException | NullPointerException ignored) {
                Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();

                return;
            }
        }
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String app = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+getResources().getString(R.string.app_name)+"* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n\n\n";
            app += "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, app);
            shareIntent.putExtra(Intent.EXTRA_STREAM, share);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Failures of the caught types while building or starting the intent end in the same
            // toast as above.
            safeStartActivity(this, Intent.createChooser(shareIntent, "Share with"));
        } catch (ActivityNotFoundException | NullPointerException e) {
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public final void onBackPressed() {
        // The result is set before finishing, so a caller that started this screen for a result
        // receives RESULT_OK on back.
        setResult(RESULT_OK);
        navigateTo(null);
    }

    @Override
    public void onClick(View v) {
        // Each targeted case reads BitmapHolder.imagePath at click time, not the filepath field,
        // so it shares whatever path the holder holds now.
        final String filePath;
        switch (v.getId()) {
            // The fb, twitter, insta and wa cases repeat one pattern: build the URI as shareImage
            // does, then send ACTION_SEND limited by setPackage to one app package. If the last
            // URI fallback throws, or starting the targeted intent throws
            // ActivityNotFoundException (for example when that package is not installed) or
            // NullPointerException, control falls back to shareImage and the chooser.
            case R.id.fb:
                filePath = BitmapHolder.imagePath;

                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String authority = getPackageName() + ".provider";
                        share = FileProvider.getUriForFile(this, authority, new File(filePath));

                    } else {
                        share = Uri.fromFile(new File(filePath));
                    }
                } catch (Exception e) {
                    try {
                        share = Uri.parse(filePath);
                    } catch (ActivityNotFoundException | NullPointerException ignored) {

                        // Returning here skips the targeted intent because no URI could be built;
                        // shareImage then repeats the same URI attempts itself.
                        shareImage(filePath);
                        return;
                    }
                }
                try {
                    Intent fact = new Intent();
                    fact.setAction(Intent.ACTION_SEND);
                    fact.setType("image/*");
                    String app = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n";
                    app += "https://play.google.com/store/apps/details?id=" + getPackageName();

                    fact.putExtra(Intent.EXTRA_TEXT, app);
                    fact.putExtra(Intent.EXTRA_STREAM, share);
                    // setPackage limits delivery to this single package instead of letting Android
                    // resolve among all ACTION_SEND handlers.
                    fact.setPackage("com.facebook.katana");
                    fact.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(this, fact);
                } catch (ActivityNotFoundException | NullPointerException e) {
                    shareImage(filePath);

                }
                break;
            // Same flow as the fb case; only the target package differs.
            case R.id.twitter:
                filePath = BitmapHolder.imagePath;

                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String authority = getPackageName() + ".provider";
                        share = FileProvider.getUriForFile(this, authority, new File(filePath));

                    } else {
                        share = Uri.fromFile(new File(filePath));
                    }
                } catch (Exception e) {

                    try {
                        share = Uri.parse(filePath);
                    } catch (ActivityNotFoundException | NullPointerException ignored) {

                        shareImage(filePath);
                        return;
                    }
                }
                try {
                    Intent fact = new Intent();
                    fact.setAction(Intent.ACTION_SEND);
                    fact.setType("image/*");
                    String app = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n";
                    app += "https://play.google.com/store/apps/details?id=" + getPackageName();

                    fact.putExtra(Intent.EXTRA_TEXT, app);
                    fact.putExtra(Intent.EXTRA_STREAM, share);
                    fact.setPackage("com.twitter.android");
                    fact.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(this, fact);
                } catch (ActivityNotFoundException | NullPointerException e) {
                    shareImage(filePath);
                }
                break;
            // Same flow as the fb case, with its own target package.
            case R.id.insta:
                filePath = BitmapHolder.imagePath;

                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String authority = getPackageName() + ".provider";
                        share = FileProvider.getUriForFile(this, authority, new File(filePath));

                    } else {
                        share = Uri.fromFile(new File(filePath));
                    }
                } catch (Exception e) {

                    try {
                        share = Uri.parse(filePath);
                    } catch (ActivityNotFoundException | NullPointerException ignored) {

                        shareImage(filePath);
                        return;
                    }
                }
                try {
                    Intent fact = new Intent();
                    fact.setAction(Intent.ACTION_SEND);
                    fact.setType("image/*");
                    String app = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n";
                    app += "https://play.google.com/store/apps/details?id=" + getPackageName();

                    fact.putExtra(Intent.EXTRA_TEXT, app);
                    fact.putExtra(Intent.EXTRA_STREAM, share);
                    fact.setPackage("com.instagram.android");
                    fact.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(this, fact);
                } catch (ActivityNotFoundException | NullPointerException e) {

                    shareImage(filePath);
                }
                break;
            // Same flow as the fb case, with its own target package.
            case R.id.wa:
                filePath = BitmapHolder.imagePath;

                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String authority = getPackageName() + ".provider";
                        share = FileProvider.getUriForFile(this, authority, new File(filePath));

                    } else {
                        share = Uri.fromFile(new File(filePath));
                    }
                } catch (Exception e) {

                    try {
                        share = Uri.parse(filePath);
                    } catch (ActivityNotFoundException | NullPointerException ignored) {

                        shareImage(filePath);
                        return;
                    }
                }
                try {
                    Intent fact = new Intent();
                    fact.setAction(Intent.ACTION_SEND);
                    fact.setType("image/*");
                    String app = "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *"+getResources().getString(R.string.app_name)+"* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\n";
                    app += "https://play.google.com/store/apps/details?id=" + getPackageName();

                    fact.putExtra(Intent.EXTRA_TEXT, app);
                    fact.putExtra(Intent.EXTRA_STREAM, share);
                    fact.setPackage("com.whatsapp");
                    fact.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(this, fact);
                } catch (ActivityNotFoundException | NullPointerException e) {
                    shareImage(filePath);
                }
                break;
            // The generic button skips the per-app intent and always uses the chooser; this catch
            // covers exceptions that shareImage does not catch itself.
            case R.id.more:
                try {
                    shareImage(BitmapHolder.imagePath);
                } catch (Exception e) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_save);
        // Must exist before the preference read below, which casts its b field to
        // SharedPreferences.
        prefsHolder = new o_2(this, 7);

        rateLayout = findViewById(R.id.rateLL);
        LinearLayout detailLayout = findViewById(R.id.detailLL);

        calltoActionView = findViewById(R.id.calltoActionTV);

        // The rate prompt shows, with its call-to-action animation, only while "Ratestatus" is
        // absent or "no". The animation reverses and repeats forever.
        if (((SharedPreferences) prefsHolder.b).getString("Ratestatus","no").equals("no")) {
            rateLayout.setVisibility(View.VISIBLE);

            Animation a = AnimationUtils.loadAnimation(this, R.anim.textlib_scale_anim);
            a.setRepeatMode(Animation.REVERSE);
            a.setRepeatCount(Animation.INFINITE);
            calltoActionView.startAnimation(a);
        } else {
            rateLayout.setVisibility(View.GONE);
        }

        FrameLayout nativeAdContainer =  findViewById(R.id.fl_native_ad_placeholder_medium);
        RelativeLayout parent =  findViewById(R.id.rl_native_ad_parent_medium);

        // Hands the ad container and its parent to the inherited showNativeAd, which decides what
        // fills them.
        showNativeAd(nativeAdContainer,parent);

        TextView txt_progress = (TextView) findViewById(R.id.dialogText);

        txt_progress.setText(getResources().getString(R.string.showinngads));
        progressLayout = findViewById(R.id.progreebarLL);
        // Hidden at start; onResume hides it again every time the screen comes back.
        progressLayout.setVisibility(View.GONE);

        savingProgress = findViewById(R.id.savingprogressbas);

        try {
            // The runnable, given this activity and 7, runs about one second later on the looper
            // of the thread that calls onCreate; if posting itself throws, the saving progress bar
            // is hidden.
            new Handler().postDelayed(new LayoutSetupRunnable(this,7), 1000);
        } catch (Exception ex) {
            savingProgress.setVisibility(View.GONE);
        }

        // All five share buttons use this activity's onClick, which switches on the view id.
        findViewById(R.id.wa).setOnClickListener(this);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.twitter).setOnClickListener(this);
        findViewById(R.id.insta).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);

        // The call-to-action, back, home and image views use SaveActivityClickListener with
        // indexes 0 to 3 to choose the action; onClick here does not handle those ids.
        calltoActionView.setOnClickListener(new SaveActivityClickListener(this,0));

        savedimage = findViewById(R.id.imgview);
        findViewById(R.id.back).setOnClickListener(new SaveActivityClickListener(this,1));

        filepath = BitmapHolder.imagePath;
        // Glide loads the file path asynchronously into the preview; the default RequestOptions
        // add no transformation.
        Glide.with(this).load(filepath).apply(new RequestOptions()).into(savedimage);
        // Clips the drawn image to the view's outline, so the image follows any shape the
        // background defines.
        savedimage.setClipToOutline(true);
        findViewById(R.id.home).setOnClickListener(new SaveActivityClickListener(this,2));
        savedimage.setOnClickListener(new SaveActivityClickListener(this,3));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume () {
        super.onResume();

        // Keeps the progress layout hidden whenever the screen returns, for example from a share
        // target or another activity.
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    // Logs the call, then starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns without starting anything, after the log line has already been
        // written.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
