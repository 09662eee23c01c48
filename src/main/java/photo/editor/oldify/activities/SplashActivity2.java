/*
 * Runs the splash screen: it shows a looping image slider, reads the purchase flag and the
 * first-launch flag, and stops at a blocking dialog when there is no network. When online, a fresh
 * launch posts a download counter to the server, and a recreated activity goes straight to
 * configureAds. configureAds writes ad settings into static AdConfig fields, and initAppAndLoad
 * then asks MyApplication to show an ad with navigateNext as the callback. navigateNext clears the
 * splash flags that initAppAndLoad set, then either shows the update dialog or opens the intro or
 * main screen and finishes.
 */
package photo.editor.oldify.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.HashMap;

import app.gallery.ImageSliderAdapter;

import appopen.AppLovinAppOpenManager;
import appopen.GoogleAppOpenManager;

import config.AdConfig;
import config.CipherUtil;

import app.listeners.CounterResponseHandler;

import models.SplashSlide;

import org.json.JSONObject;

import photo.editor.oldify.FPEHomeProductsAsAds.NativeLoader;
import photo.editor.oldify.Intro.IntroActivity;
import photo.editor.oldify.MyApplication;

import prefs.PreferenceHolder;

import server.ServerUrlProvider;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.databinding.ActivitySplash2Binding;

public class SplashActivity2 extends AppCompatActivity {

    // Ad & state
    public boolean needsUpdate = false;

    // Slider & UI
    public final ArrayList<SplashSlide> sliderItems = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;

    // Counter keys
    public final String isDownloadKey = "is_download";
    /**
     * Together with isDownloadKey, this is one of the two JSON body keys posted by
     * fetchDownloadCounter.
     */
    public final String appIdKey = "app_id";
    /**
     * The string form of firstTime that is sent to the server, "1" or "0".
     */
    public String isFirstTimeValue = "1";

    // Preferences
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Read from the "isfirsttime" preference in onCreate; navigateNext clears that preference, so
     * it is true on one completed launch only.
     */
    public boolean firstTime = true;

    // Purchase preferences and update dialog
    public PreferenceHolder preferenceHolder;
    /**
     * Kept as a field so navigateNext can tell whether one is already showing and onDestroy can
     * dismiss it.
     */
    public Dialog updateDialog;
    /**
     * Held so that onDestroy can cancel it.
     */
    public JsonObjectRequest counterRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySplash2Binding binding = ActivitySplash2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String appName = AdConfig.appName;

        try {
            // Any failure while getting the analytics instance is swallowed, so the splash goes on
            // without it.
            FirebaseAnalytics.getInstance(this);
        } catch (Exception ignored) {

        }

        // Slider Setup
        sliderItems.add(new SplashSlide(R.drawable.n_splash_slider2, "n_splash_slider2"));
        sliderItems.add(new SplashSlide(R.drawable.n_splash_slider3, "n_splash_slider3"));
        sliderItems.add(new SplashSlide(R.drawable.n_splash_slider4, "n_splash_slider4"));
        sliderItems.add(new SplashSlide(R.drawable.n_splash_slider5, "n_splash_slider5"));
        sliderItems.add(new SplashSlide(R.drawable.n_splash_slider1, "n_splash_slider1"));

        SliderView sliderView = findViewById(R.id.imageSlider);
        ImageSliderAdapter adapter = new ImageSliderAdapter(sliderItems);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(getResources().getColor(R.color.colorAccent));
        sliderView.setIndicatorUnselectedColor(Color.WHITE);
        // Each of the five slides stays for 3 seconds, so one full cycle takes 15 seconds.
        sliderView.setScrollTimeInSec(3);
        sliderView.startAutoCycle();

        preferenceHolder = new PreferenceHolder(this);

        // A missing key reads as false, so the app counts as not purchased until the flag is
        // stored.
        AdConfig.isPurchased = ((SharedPreferences) preferenceHolder.sharedPreferences).getBoolean("isPurchased", false);

        ((SharedPreferences) preferenceHolder.sharedPreferences).getBoolean("ResourcesUnlocked", false);

        // Counter State Setup
        preferences = getApplicationContext().getSharedPreferences("Download_Counter_Api", Context.MODE_PRIVATE);
        firstTime = preferences.getBoolean("isfirsttime", true);
        // Example: on the very first launch the key is absent, the default true gives "1", and
        // after navigateNext writes false the next launch sends "0".
        isFirstTimeValue = firstTime ? "1" : "0";

        // Check network and show an error dialog when offline
        if (!AdConfig.isNetworkAvailable(this)) {
            showNoNetDialog(true);
            // Nothing else runs while offline: no counter request, no ads and no navigation, and
            // the dialog's button only finishes the activity.
            return;
        }

        // Only a fresh launch posts the counter; when the activity is recreated from saved state
        // the request is skipped, so one launch is counted once, and it goes on to the ad setup.
        if (savedInstanceState == null) {
            // Counter API
            fetchDownloadCounter();
        } else {
            configureAds();
        }
    }

    public final void configureAds() {
        AdConfig.appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
        AdConfig.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdConfig.bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        AdConfig.nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID";
        AdConfig.rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        AdConfig.splashAdUnitId = "YOUR_SPLASH_AD_UNIT_ID";

        AdConfig.bannerIntervalSec = 60;
        AdConfig.interstitialIntervalSec = 60;
        AdConfig.nativeIntervalSec = 60;
        AdConfig.appOpenIntervalSec = 60;
        AdConfig.rewardedIntervalSec = 60;
        AdConfig.splashIntervalSec = 60;

        // With adNetwork set to 1 here, initAppAndLoad takes the GoogleAppOpenManager branch.
        AdConfig.adNetwork = 1;
        AdConfig.secondaryAdNetwork = 3;
        AdConfig.bannerAdNetwork = 3;
        AdConfig.interstitialAdNetwork = 3;
        AdConfig.nativeAdNetwork = 3;
        AdConfig.rewardedAdNetwork = 3;

        initAppAndLoad();

    }

    public final void initAppAndLoad() {
        // Both flags stay set while the ad flow runs and are cleared again at the start of
        // navigateNext.
        AdConfig.adInProgress = true;
        AdConfig.splashActive = true;
        MyApplication myApp = (MyApplication) getApplication();

        // Purchased users get no app-open manager, but showAd is still called below, so navigation
        // still goes through it.
        if (!AdConfig.isPurchased) {
            // Example: adNetwork 1 or 3 selects GoogleAppOpenManager, and any other value, such as
            // 2, selects AppLovinAppOpenManager.
            if (AdConfig.adNetwork == 1 ||
                    AdConfig.adNetwork == 3) {

                myApp.googleAdManager = new GoogleAppOpenManager(myApp);
            } else {
                myApp.appLovinAdManager = new AppLovinAppOpenManager(myApp);
            }
        }

        // navigateNext is passed as the callback, so showAd decides whether and when the splash
        // moves on.
        myApp.showAd(this, () -> navigateNext());
    }

    public final void navigateNext() {
        AdConfig.splashActive = false;
        AdConfig.adInProgress = false;
        // When an update is required the activity is not finished, so the user stays on the splash
        // behind the dialog.
        if (needsUpdate) {
            if (updateDialog != null) {
                // This guard stops a second dialog from being stacked on one that is visible,
                // while a dialog that was dismissed earlier is built anew.
                if (!updateDialog.isShowing()) showUpdateDialog();
                // else keep existing dialog visible
            } else {
                showUpdateDialog();
            }
            Toast.makeText(this, "Please UPDATE The App For Further Use!", Toast.LENGTH_LONG).show();
        } else {
            if (firstTime) {
                // The flag is stored before the intro opens, so later launches go to MainActivity
                // and send "0" to the counter.
                preferencesEditor = preferences.edit();
                preferencesEditor.putBoolean("isfirsttime", false);
                preferencesEditor.apply();
                startActivity(new Intent(this, IntroActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            // Finishing removes the splash from the back stack, so pressing Back from the next
            // screen does not return here.
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // A counter answer still on its way goes to no destroyed splash.
        if (counterRequest != null) {
            counterRequest.cancel();
        }
        if (updateDialog != null) {
            try {
                // Dismissing here keeps the dialog's window from outliving the activity, and any
                // failure because it is already gone is ignored.
                updateDialog.dismiss();
            } catch (Exception ignored) {

            }
        }
        super.onDestroy();
    }

    // --- NO INTERNET DIALOG
    public final void showNoNetDialog(Boolean Neterror) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.nonetdialog);
        dialog.setCancelable(false);
        TextView gotit = dialog.findViewById(R.id.gotit);
        // Passing true keeps the layout's default title, while false swaps in the vpntitle string.
        if (!Neterror) {
            TextView titddialog;
            titddialog = dialog.findViewById(R.id.titleofdialog);
            titddialog.setText(R.string.vpntitle);
        }
        gotit.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Toast.makeText(this, "Something Went Wrong Please Restart The App.", Toast.LENGTH_SHORT).show();
        }
    }

    // --- UPDATE DIALOG
    public final void showUpdateDialog() {
        updateDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.updateapp_dialog);
        updateDialog.setCancelable(false);
        TextView updateButton = updateDialog.findViewById(R.id.updatenoewbtn);
        ImageView cancel = updateDialog.findViewById(R.id.closeupdate);
        cancel.setOnClickListener(v -> {
            updateDialog.dismiss();
            // Closing only ends the activity when an update is required, and otherwise the user is
            // left on the splash.
            if (needsUpdate) finish();
        });
        updateButton.setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store page for this app's own package name, and any failure to start
                // the intent is ignored before the dialog closes.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName()));
                startActivity(intent);
            } catch (Exception e) {}
            updateDialog.dismiss();
        });
        try {
            updateDialog.show();
        } catch (WindowManager.BadTokenException ignored) {}
    }

    public final void fetchDownloadCounter() {
        String appName = AdConfig.appName;
        // The URL is the base URL, then the API path, then a suffix that is decrypted from the
        // native loader.
        String url = ServerUrlProvider.getBaseUrl() + ServerUrlProvider.getApiPath();
        try {
            url += CipherUtil.decrypt(NativeLoader.getEndOfDownloadCounterLink());
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            url += "00"; // fallback suffix on failure
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(appIdKey, AdConfig.appId);
        // Example body: {"app_id": AdConfig.appId, "is_download": "1"} on a first launch.
        params.put(isDownloadKey, isFirstTimeValue);

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest req = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonObject,
                new CounterResponseHandler(SplashActivity2.this),
                new CounterResponseHandler(SplashActivity2.this)
        );

        // A new request queue is created on each call, and the request is kept in counterRequest
        // for onDestroy to cancel.
        Volley.newRequestQueue(this).add(req);
        counterRequest = req;
    }


}
