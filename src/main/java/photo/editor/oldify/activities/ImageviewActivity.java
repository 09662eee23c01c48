package photo.editor.oldify.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;

import photo.editor.oldify.utilities.ScalingImageView;

import holder.BitmapHolder;

import base.BaseActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class ImageviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by shareImage and by each onClick branch just before the intent is built; it keeps the
     * Uri from the latest share attempt and is not reset between clicks.
     */
    public Uri imageUri;
    public FrameLayout adContainer;
    /**
     * Starts empty and is overwritten in onCreate from BitmapHolder.imagePath; every share action
     * reads it, so it must be filled before any button is pressed.
     */
    public String imagePath="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);

        adContainer = findViewById(R.id.adContainerView);

        // Load banner ad into container
        try {
            // Ad errors are swallowed so that a missing placeholder view or a failed ad cannot
            // stop the preview from opening.
            FrameLayout bannerAdContainer = findViewById(R.id.fl_banner_ad_placeholder_small);
            RelativeLayout bannerAdParent = findViewById(R.id.rl_banner_ad_parent_small);
            loadBannerAd(bannerAdContainer, bannerAdParent);
        } catch (Exception ignored) {
        }

        // The path comes from a static holder filled elsewhere; if it is null, the user is told
        // and the activity closes before any view is wired.
        if(BitmapHolder.imagePath==null){
            Toast.makeText(this, " Can't Find Image, Please Re-Save The Image Or Restart The App ", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        imagePath = BitmapHolder.imagePath;
        ScalingImageView scalingImageView = findViewById(R.id.imgpreview);
        try {
            // The stored string is parsed as a Uri as it stands; if loading fails, a toast is
            // shown and finish() is requested, but execution continues, so the click listeners
            // below are still attached.
            scalingImageView.setImageURI(Uri.parse(imagePath));
        }catch (Exception e){
            Toast.makeText(this, "Something Went Wrong Please Re-Save Image Or Restart The App !!", Toast.LENGTH_SHORT).show();
            finish();
        }


        ((ImageView) findViewById(R.id.wa)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.fb)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.twitter)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.insta)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.more)).setOnClickListener(this);
    }

    public final void shareImage(String imagepath) {
        try {
            // From API 23 the file is exposed through FileProvider under the authority
            // "<package>.provider", which has to match a provider declared in the manifest;
            // getUriForFile throws if the file lies outside its configured paths, which drops to
            // the catch below. Older versions send a plain file Uri.
            if (Build.VERSION.SDK_INT >= 23) {
                String fileprovider = getPackageName() + ".provider";
                imageUri = FileProvider.getUriForFile(this, fileprovider, new File(imagepath));
            } else {
                imageUri = Uri.fromFile(new File(imagepath));
            }
        } catch (Exception unused) {
            try {
                // Last resort: the path string itself is parsed as a Uri; only a failure here
                // aborts the share with a toast.
                imageUri = Uri.parse(imagepath);
            } catch (ActivityNotFoundException | NullPointerException unused2) {
                Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            // The message embeds the app name from resources and a store link built from
            // getPackageName(), so it follows the installed package id.
            intent.putExtra("android.intent.extra.TEXT", "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!..... \n This Image Was Made By Me on This Special App Download Now ... \n\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra("android.intent.extra.STREAM", imageUri);
            // NEW_TASK is set on the inner intent; the chooser wrapping it is started from this
            // activity's context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // createChooser makes the system show a picker instead of resolving directly; an
            // ActivityNotFoundException thrown by the start is caught below.
            safeStartActivity(ImageviewActivity.this,Intent.createChooser(intent, "Share with"));
        } catch (ActivityNotFoundException | NullPointerException unused3) {
            Toast.makeText(ImageviewActivity.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each app case repeats the Uri building from shareImage, then targets one package with
        // setPackage. If that app is not installed, startActivity throws
        // ActivityNotFoundException, which the case catches and answers by falling back to the
        // generic chooser in shareImage.
        switch (v.getId()) {

            // onCreate does not attach this listener to a back view, so this case runs only if a
            // view with that id is given this listener.
            case R.id.back:
                onBackPressed();
                return;
            case R.id.more:
                // more goes straight to the chooser, with no package pinned.
                shareImage(imagePath);
                return;

            case R.id.fb:
                try {
                    // Same Uri resolution as shareImage: FileProvider from API 23, a file Uri
                    // below that, a raw parse on failure.
                    if (Build.VERSION.SDK_INT >= 23) {
                        String fileprovider = getPackageName() + ".provider";
                        imageUri = FileProvider.getUriForFile(this, fileprovider, new File(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception unused) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException unused2) {
                        // If even the raw parse fails, the chooser path gets its own attempt to
                        // build the Uri and to report the error.
                        shareImage(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TEXT", "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    // Pinning a package skips the chooser; if no app with that package exists, the
                    // failure surfaces as ActivityNotFoundException from safeStartActivity.
                    intent.setPackage("com.facebook.katana");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(ImageviewActivity.this,intent);
                    return;
                } catch (ActivityNotFoundException | NullPointerException unused3) {
                    // Falls back to the generic chooser, which rebuilds imageUri from the same
                    // path.
                    shareImage(imagePath);
                    return;
                }
            case R.id.twitter:
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String fileprovider = getPackageName() + ".provider";
                        imageUri = FileProvider.getUriForFile(this, fileprovider, new File(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception unused) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException unused2) {
                        shareImage(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TEXT", "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    // Same flow as the fb case with a different target package; a failed launch
                    // again ends in shareImage.
                    intent.setPackage("com.twitter.android");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(ImageviewActivity.this,intent);
                    return;
                } catch (ActivityNotFoundException | NullPointerException unused3) {
                    shareImage(imagePath);
                    return;
                }
            case R.id.insta:
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String fileprovider = getPackageName() + ".provider";
                        imageUri = FileProvider.getUriForFile(this, fileprovider, new File(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception unused) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException unused2) {
                        shareImage(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TEXT", "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    // Same flow again with its own target package and the same shareImage
                    // fallback.
                    intent.setPackage("com.instagram.android");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(ImageviewActivity.this,intent);
                    return;
                } catch (ActivityNotFoundException | NullPointerException unused3) {
                    shareImage(imagePath);
                    return;
                }
            case R.id.wa:
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        String fileprovider = getPackageName() + ".provider";
                        imageUri = FileProvider.getUriForFile(this, fileprovider, new File(imagePath));
                    } else {
                        imageUri = Uri.fromFile(new File(imagePath));
                    }
                } catch (Exception unused) {
                    try {
                        imageUri = Uri.parse(imagePath);
                    } catch (ActivityNotFoundException | NullPointerException unused2) {
                        shareImage(imagePath);
                        return;
                    }
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.TEXT", "Hey.. I'm Having a Grate Photo Editing App For Your Awesome Personality \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Image Was Made By Me on This Special App Download Now ... \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    // Like the other cases, this one returns on every path, so control never falls
                    // through to default.
                    intent.setPackage("com.whatsapp");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    safeStartActivity(ImageviewActivity.this,intent);
                    return;
                } catch (ActivityNotFoundException | NullPointerException unused3) {
                    shareImage(imagePath);
                    return;
                }
            default:
                // Any other clicked view is ignored.
                return;
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safeStartActivity(Context context, Intent intent) {

        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
if(intent ==null){
    return;
}
// Exceptions from startActivity, such as ActivityNotFoundException, are not caught here; they
// propagate to the caller's catch block.
context.startActivity(intent);
    }
}
