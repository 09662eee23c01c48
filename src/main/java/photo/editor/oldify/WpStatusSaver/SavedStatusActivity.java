/*
 * Shows a screen whose content is a SavedStatusFragment, plus a banner ad and a back button. The
 * fragment is added to R.id.fragment_container, but that container starts invisible while a
 * progress bar shows. A LayoutSetupRunnable given this activity and 1 is posted to run 1000 ms
 * later.
 */
package photo.editor.oldify.WpStatusSaver;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import listeners.ScreenClickListener;

import fragments.SavedStatusFragment;

import eraser.LayoutSetupRunnable;

import base.BaseActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class SavedStatusActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public FrameLayout fragmentContainer;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        showBannerAd((FrameLayout) findViewById(R.id.fl_banner_ad_placeholder_big), (RelativeLayout) findViewById(R.id.rl_banner_ad_parent_big));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is registered under the tag "savedstatus", so it can be looked up by that
        // tag later.
        beginTransaction.add(R.id.fragment_container, new SavedStatusFragment(), "savedstatus");
        beginTransaction.commit();
        this.fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // The fragment is already committed at this point. Hiding its container only keeps it out
        // of sight until the delayed runnable fires.
        this.fragmentContainer.setVisibility(View.INVISIBLE);
        this.progressBar = (ProgressBar) findViewById(R.id.savedwpprogressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        try {
            new Handler().postDelayed(new LayoutSetupRunnable(this, 1), 1000);
        } catch (Exception e) {
            // If posting the delayed runnable throws, the content is revealed and the progress bar
            // removed at once, so the screen never stays stuck on the spinner.
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        }
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new ScreenClickListener(this, 9));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
