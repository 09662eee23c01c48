/*
 * Shared parent of the app's screens, holding navigation by mode, a thin wrapper over activity
 * result registration, and ad slots. The three public ad methods differ only in ad size and all go
 * to one private loader. That loader hides the slot's parent until an ad has actually loaded.
 * reset is an empty hook that subclasses may override.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import config.AdConfig;

/** Common base of the app's screens: launching, result registration and the ad slots. */
public class BaseActivity extends AppCompatActivity {

    /**
     * Mode 0 starts the screen, 1 starts it and closes this one, 2 only closes this one (the caller
     * has set the result), 3 goes back to an existing instance (home) and closes this one.
     */
    public final void launchActivity(int mode, Activity activity, Intent intent) {
        // Any mode other than 1, 2 or 3 falls through to a plain start, so mode 0 and unknown
        // values behave the same.
        switch (mode) {
            case 1:
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                // CLEAR_TOP together with SINGLE_TOP reuses the existing instance below, closes
                // the screens above it, and delivers the intent through onNewIntent instead of
                // creating a copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                activity.startActivity(intent);
        }
    }

    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        // Must be called before the activity reaches the started state, as
        // registerForActivityResult requires; the argument order here is swapped relative to the
        // framework call.
        return registerForActivityResult(contract, callback);
    }

    public final void showNativeAd(FrameLayout container, RelativeLayout parent) {
        loadAd(container, parent, AdSize.MEDIUM_RECTANGLE);
    }

    public final void showBannerAd(FrameLayout container, RelativeLayout parent) {
        loadAd(container, parent, AdSize.LARGE_BANNER);
    }

    public final void loadBannerAd(FrameLayout container, RelativeLayout parent) {
        loadAd(container, parent, AdSize.BANNER);
    }

    // The slot stays hidden unless an ad loads; purchased users and offline sessions get none.
    private void loadAd(FrameLayout container, final RelativeLayout parent, AdSize size) {
        if (AdConfig.isPurchased || !AdConfig.isNetworkAvailable(this)) {
            parent.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(size);
        // Only the medium rectangle slot uses the native unit id; both banner sizes share the
        // banner unit id.
        adView.setAdUnitId(size == AdSize.MEDIUM_RECTANGLE ? AdConfig.nativeAdUnitId : AdConfig.bannerAdUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                parent.setVisibility(View.GONE);
            }
        });
        // Clearing the container first keeps a single AdView in it when a slot is loaded again.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void reset() {
    }
}
