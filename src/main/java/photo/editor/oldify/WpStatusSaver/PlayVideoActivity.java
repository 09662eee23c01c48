/*
 * Activity that plays the video at the static videoPath and lets the user send it to other apps.
 * onCreate binds the views by hand and throws if any of them is missing. onStart loads and starts
 * the video each time the screen becomes visible, and onStop stops it. The app buttons reach
 * onClick, which builds a Uri into videoUri and sends an ACTION_SEND intent to one app package. If
 * that app cannot be reached, it falls back to shareVideo's general chooser, and the more button
 * goes straight there. All launches in this class pass through startActivitySafely.
 */
package photo.editor.oldify.WpStatusSaver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import listeners.ScreenClickListener;
import com.safedk.android.utils.Logger;

import databinding.ActivityPlayVideoBinding;

import player.VideoPreparedListener;

import java.io.File;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class PlayVideoActivity extends BaseActivity {
    /**
     * Must be set before this activity starts, since onStart and onClick read it and nothing in
     * this class assigns it.
     */
    public static String videoPath;

    public ActivityPlayVideoBinding binding;
    /**
     * Overwritten by every share attempt; it only carries the Uri from the building step to the
     * intent within one call.
     */
    public Uri videoUri;

    public final void shareVideo(String path) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String authority = getPackageName() + ".provider";
                videoUri = FileProvider.getUriForFile(this, authority, new File(path));
            } else {
                videoUri = Uri.fromFile(new File(path));
            }
        } catch (Exception e) {
            try {
                videoUri = Uri.parse(path);
            } catch (ActivityNotFoundException | NullPointerException anf) {
                Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            Intent videoShare = new Intent(Intent.ACTION_SEND);
            videoShare.setType("video/*");
            videoShare.putExtra(Intent.EXTRA_TEXT, "Hey.. Edit Photos and Download Status \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!..... \n This Video is downloaded from this app. \n\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            videoShare.putExtra(Intent.EXTRA_STREAM, videoUri);
            videoShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(this,Intent.createChooser(videoShare, "Share with"));
        } catch (ActivityNotFoundException | NullPointerException anf) {
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
        }
    }

    // Bound through the layout's onClick attributes; falls back to the generic chooser if the target app fails
    public void onClick(View v) {
        // Each app case repeats shareVideo's Uri building with videoPath, then aims the intent at
        // one package with setPackage. If that app is not installed, startActivity throws
        // ActivityNotFoundException and the user gets shareVideo's chooser instead. The text in
        // this first case leaves out the line saying the video was downloaded from this app.
        Intent videoShare;
        switch (v.getId()) {
            case R.id.fb:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String authority = getPackageName() + ".provider";
                        videoUri = FileProvider.getUriForFile(this, authority, new File(videoPath));
                    } else {
                        videoUri = Uri.fromFile(new File(videoPath));
                    }
                } catch (Exception e) {
                    try {
                        videoUri = Uri.parse(videoPath);
                    } catch (ActivityNotFoundException | NullPointerException anf) {
                        // Uri.parse failed as well, so the targeted send is skipped; shareVideo
                        // will meet the same failure and end in its toast.
                        this.shareVideo(videoPath);
                        return;
                    }
                }
                try {
                    videoShare = new Intent();
                    videoShare.setAction(Intent.ACTION_SEND);
                    videoShare.setType("video/*");
                    videoShare.putExtra(Intent.EXTRA_TEXT, "Hey.. Edit Photos and Download Status \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    videoShare.putExtra(Intent.EXTRA_STREAM, videoUri);
                    videoShare.setPackage("com.facebook.katana");
                    videoShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(this,videoShare);
                } catch (ActivityNotFoundException | NullPointerException anf) {
                    this.shareVideo(videoPath);
                }
                break;
            // Same steps as the case above, aimed at a different package and with the full share
            // text.
            case R.id.wa:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String authority = getPackageName() + ".provider";
                        videoUri = FileProvider.getUriForFile(this, authority, new File(videoPath));
                    } else {
                        videoUri = Uri.fromFile(new File(videoPath));
                    }
                } catch (Exception e) {
                    try {
                        videoUri = Uri.parse(videoPath);
                    } catch (ActivityNotFoundException | NullPointerException anf) {
                        this.shareVideo(videoPath);
                        return;
                    }
                }
                try {
                    videoShare = new Intent();
                    videoShare.setAction(Intent.ACTION_SEND);
                    videoShare.setType("video/*");
                    videoShare.putExtra(Intent.EXTRA_TEXT, "Hey.. Edit Photos and Download Status \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Video is downloaded from this app. \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    videoShare.putExtra(Intent.EXTRA_STREAM, videoUri);
                    videoShare.setPackage("com.whatsapp");
                    videoShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(this,videoShare);
                } catch (ActivityNotFoundException | NullPointerException anf) {
                    this.shareVideo(videoPath);
                }
                break;
            case R.id.insta:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String authority = getPackageName() + ".provider";
                        videoUri = FileProvider.getUriForFile(this, authority, new File(videoPath));
                    } else {
                        videoUri = Uri.fromFile(new File(videoPath));
                    }
                } catch (Exception e) {
                    try {
                        videoUri = Uri.parse(videoPath);
                    } catch (ActivityNotFoundException | NullPointerException anf) {
                        this.shareVideo(videoPath);
                        return;
                    }
                }
                try {
                    videoShare = new Intent();
                    videoShare.setAction(Intent.ACTION_SEND);
                    videoShare.setType("video/*");
                    videoShare.putExtra(Intent.EXTRA_TEXT, "Hey.. Edit Photos and Download Status \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Video is downloaded from this app. \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    videoShare.putExtra(Intent.EXTRA_STREAM, videoUri);
                    videoShare.setPackage("com.instagram.android");
                    videoShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(this,videoShare);
                } catch (ActivityNotFoundException | NullPointerException anf) {
                    this.shareVideo(videoPath);
                }
                break;
            case R.id.twitter:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String authority = getPackageName() + ".provider";
                        videoUri = FileProvider.getUriForFile(this, authority, new File(videoPath));
                    } else {
                        videoUri = Uri.fromFile(new File(videoPath));
                    }
                } catch (Exception e) {
                    try {
                        videoUri = Uri.parse(videoPath);
                    } catch (ActivityNotFoundException | NullPointerException anf) {
                        this.shareVideo(videoPath);
                        return;
                    }
                }
                try {
                    videoShare = new Intent();
                    videoShare.setAction(Intent.ACTION_SEND);
                    videoShare.setType("video/*");
                    videoShare.putExtra(Intent.EXTRA_TEXT, "Hey.. Edit Photos and Download Status \n Check Out *" + getResources().getString(R.string.app_name) + "* App And Have Fun !!.....\n This Video is downloaded from this app. \n \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    videoShare.putExtra(Intent.EXTRA_STREAM, videoUri);
                    videoShare.setPackage("com.twitter.android");
                    videoShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(this,videoShare);
                } catch (ActivityNotFoundException | NullPointerException anf) {
                    this.shareVideo(videoPath);
                }
                break;
            // No target app here, so it goes straight to the chooser; any other exception from
            // shareVideo becomes the same toast.
            case R.id.more:
                try {
                    this.shareVideo(videoPath);
                } catch (Exception anf) {
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view is looked up in turn, and missingId moves to the next id before each lookup,
        // so the exception below names the first view not found. For example, finding back and fb
        // but not header leaves missingId at R.id.header.
        View root = getLayoutInflater().inflate(R.layout.activity_play_video, null, false);
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(root, R.id.back);
        if (back != null) {
            missingId = R.id.fb;
            ImageView fb = (ImageView) ViewBindings.findChildViewById(root, R.id.fb);
            if (fb != null) {
                missingId = R.id.header;
                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(root, R.id.header);
                if (header != null) {
                    missingId = R.id.insta;
                    ImageView insta = (ImageView) ViewBindings.findChildViewById(root, R.id.insta);
                    if (insta != null) {
                        missingId = R.id.more;
                        ImageView more = (ImageView) ViewBindings.findChildViewById(root, R.id.more);
                        if (more != null) {
                            missingId = R.id.twitter;
                            ImageView twitter = (ImageView) ViewBindings.findChildViewById(root, R.id.twitter);
                            if (twitter != null) {
                                missingId = R.id.videoview;
                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(root, R.id.videoview);
                                if (videoView != null) {
                                    missingId = R.id.wa;
                                    ImageView wa = (ImageView) ViewBindings.findChildViewById(root, R.id.wa);
                                    if (wa != null) {
                                        // The layout root must be a LinearLayoutCompat, otherwise
                                        // this cast throws ClassCastException.
                                        LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                                        binding = new ActivityPlayVideoBinding(rootLayout, back, fb, header, insta, more, twitter, videoView, wa);
                                        setContentView(rootLayout);

                                        // Only the back button gets a listener in code
                                        // (ScreenClickListener with code 8).
                                        binding.back.setOnClickListener(new ScreenClickListener(this, 8));
                                        // Looked up after setContentView, because the activity's
                                        // findViewById searches its content view.
                                        loadBannerAd(findViewById(R.id.fl_banner_ad_placeholder_small), findViewById(R.id.rl_banner_ad_parent_small));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Below API 24 (N), playback pauses together with the activity. From N on it keeps running
        // while the activity is paused, for example when it is still visible in multi-window, and
        // stops only in onStop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            binding.videoView.pause();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new controller is attached on every start, and the path is set again each time.
        // onStop's stopPlayback releases the player, so returning to the screen plays the video
        // from the beginning.
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(binding.videoView);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new VideoPreparedListener());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releases the player whenever the screen is no longer visible, on every API level.
        binding.videoView.stopPlayback();
    }

    /**
     * Logs a fixed message through Logger, then launches the intent from context; a null intent is
     * dropped silently. Exceptions from startActivity, such as ActivityNotFoundException, reach
     * the caller, and the share methods rely on this in their catch blocks.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
