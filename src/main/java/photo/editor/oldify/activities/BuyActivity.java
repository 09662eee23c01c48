/*
 * Runs the in-app purchase screen for the one product "old_face_maker_rs50". onCreate builds the
 * views, starts an image slider and checks the stored purchase flag; if the flag is set it closes
 * at once, and otherwise it creates a BillingConnection and binds it to the Play Store billing
 * service. Purchase results come back through onPurchasesUpdated. There, an unacknowledged
 * purchase is sent for acknowledgement, and an acknowledged one is granted by setting
 * AdConfig.isPurchased and the stored flag. Both paths that unlock the app end by closing the
 * activity with RESULT_OK.
 */
package photo.editor.oldify.activities;

import app.gallery.ImageSliderAdapter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.o_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingServiceConnection;
import billing.BillingTask;
import billing.BillingResponses;
import billing.PurchaseUpdateListener;
import billing.Symbol;

import com.android.billingclient.api.Purchase;
import utils.ToastRunnable;
import com.google.android.gms.internal.play_billing.r_2;
import com.smarteist.autoimageslider.SliderView;

import config.AdConfig;

import app.core.CallbackAdapter;

import events.BillingEvents;

import callback.StatusPickerCallback;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import listeners.ActionClickListener;

import logging.BillingLogger;

import org.json.JSONObject;

import prefs.PreferenceHolder;

import models.SplashSlide;

import com.smarteist.autoimageslider.SliderAnimations;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Receives purchase results as a PurchaseUpdateListener and shows the paywall UI.
 */
public class BuyActivity extends AppCompatActivity implements PurchaseUpdateListener {

    /**
     * Created in onCreate before any billing call, so it is non-null by the time
     * onPurchasesUpdated can run.
     */
    public PreferenceHolder purchaseStore;
    /**
     * Only ever receives "old_face_maker_rs50" in onCreate.
     */
    public final ArrayList productIds = new ArrayList();
    public final ArrayList sliderItems = new ArrayList();
    /**
     * Holds the views found in onCreate; its fields b, c, o and p are read with casts at each use.
     */
    public o_2 binding;

    public final static int DEFAULT_STATE = 0;
    /**
     * Stays null when onCreate exits early because the app is already purchased.
     */
    public BillingConnection billingClient;
    /**
     * Receives the outcome of every acknowledgement attempt made in onPurchasesUpdated, whether it
     * succeeded or failed.
     */
    public final StatusPickerCallback purchaseHandler = new StatusPickerCallback(this, 11);

    @Override
    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        // A result of 0 with a null list does not match here and falls through to the last else,
        // which shows the generic error toast.
        if (billingResult.responseCode == 0 && purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Only the first entry of the list returned by a() is compared, so any other
                // product id is ignored silently.
                if (((String) purchase.a().get(0)).equals("old_face_maker_rs50")) {
                    JSONObject jSONObject = purchase.c;
                    // Purchases whose purchaseState is 4 are skipped entirely, and a missing field
                    // defaults to 1 and goes on.
                    if (jSONObject.optInt("purchaseState", 1) != 4) {
                        // A missing "acknowledged" field defaults to true, so such a purchase is
                        // granted directly without an acknowledgement call.
                        if (!jSONObject.optBoolean("acknowledged", true)) {
                            // Acknowledge the purchase before granting it
                            String string2 = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                            if (string2 == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            Symbol symbol = new Symbol(null);
                            symbol.purchaseToken = string2;
                            BillingConnection billingClient = this.billingClient;
                            StatusPickerCallback purchaseHandler = this.purchaseHandler;
                            // Each failed precondition is logged and also reported to
                            // purchaseHandler, so the handler hears about every attempt.
                            if (!billingClient.isReady()) {
                                BillingLogger logger = billingClient.eventLogger;
                                BillingResponse result = BillingResponses.disconnected;
                                logger.logFailure(BillingEvents.failure(2, 3, result));
                                purchaseHandler.onAcknowledgeResult(result);
                            } else if (TextUtils.isEmpty(symbol.purchaseToken)) {
                                r_2.e("BillingClient", "Please provide a valid purchase token.");
                                BillingLogger logger2 = billingClient.eventLogger;
                                BillingResponse result2 = BillingResponses.invalidToken;
                                logger2.logFailure(BillingEvents.failure(26, 3, result2));
                                purchaseHandler.onAcknowledgeResult(result2);
                            } else if (!billingClient.featureSupported) {
                                BillingLogger logger3 = billingClient.eventLogger;
                                BillingResponse result3 = BillingResponses.unsupported;
                                logger3.logFailure(BillingEvents.failure(27, 3, result3));
                                purchaseHandler.onAcknowledgeResult(result3);
                            } else if (billingClient.executeAsync(new BillingTask(1, billingClient, symbol, purchaseHandler), 30000L, new android.support.v4.media.h_2(billingClient, purchaseHandler, 2), billingClient.getCallbackHandler()) == null) {
                                // The error reported comes from the client's current connection
                                // state, not from a fixed constant.
                                BillingResponse result4 = billingClient.connectionStateResult();
                                billingClient.eventLogger.logFailure(BillingEvents.failure(25, 3, result4));
                                purchaseHandler.onAcknowledgeResult(result4);
                            }
                        } else {
                            // The in-memory flag and the stored flag are both set, so the current
                            // run and later launches agree.
                            AdConfig.isPurchased = true;
                            purchaseStore.markPurchased();
                            showToast("Congratulations... Purchase is Successful!");
                            ((AppCompatButton) binding.b).setVisibility(8);
                            // Ends through the overridden onBackPressed, so the caller receives
                            // RESULT_OK.
                            onBackPressed();
                        }
                    }
                }
            }
        } else if (billingResult.responseCode == 7) {
            purchaseStore.markPurchased();
            AdConfig.isPurchased = true;
            showToast("App Is Already Purchased!");
            onBackPressed();
        } else if (billingResult.responseCode == 4) {
            showToast("Item Not available! Update This App!");
        } else if (billingResult.responseCode == 1) {
            showToast("Please Don't Cancel Transaction! RETRY");
        } else {
            showToast("Something Went Wrong! Please Try After Sometime!");
        }
    }

    public final void showToast(String str) {
        // Posting to the main looper lets billing callbacks on other threads show a toast, because
        // the toast itself then runs on the UI thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, 25, str));
    }

    @Override
    public final void onBackPressed() {
        // -1 is RESULT_OK, and super is never called, so every way out of this screen (close,
        // grant, already owned) reports RESULT_OK.
        setResult(-1);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The root is inflated without a parent, and then every child is looked up one at a time.
        View inflate = getLayoutInflater().inflate(R.layout.activity_buy, null, false);
        // i always holds the id currently being looked up, so the exception at the end names
        // exactly the first missing view.
        int i = R.id.clicktobuy;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.clicktobuy);
        if (appCompatButton != null) {
            i = R.id.closebuy;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.closebuy);
            if (imageView != null) {
                i = R.id.dialogText;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.dialogText);
                if (textView != null) {
                    i = R.id.imageSlider;
                    SliderView sliderView = (SliderView) ViewBindings.findChildViewById(inflate, R.id.imageSlider);
                    if (sliderView != null) {
                        i = R.id.loadingbar;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.loadingbar);
                        if (linearLayout != null) {
                            i = R.id.resorepurchase;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.resorepurchase);
                            if (textView2 != null) {
                                i = R.id.title;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.title);
                                if (linearLayout2 != null) {
                                    // The arguments are passed in the same order as the lookups
                                    // above, with the root first.
                                    this.binding = new o_2((RelativeLayout) inflate, appCompatButton, imageView, textView, sliderView, linearLayout, textView2, linearLayout2);
                                    setContentView((RelativeLayout) inflate);
                                    // Nine local mipmap slides are added, labelled "1" to "9", and
                                    // are shown by ImageSliderAdapter.
                                    this.sliderItems.add(new SplashSlide(R.mipmap.banner, "1"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.bgblur, "2"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.bgerase, "3"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.collage, "4"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.insta, "5"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.multiple, "6"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.pro, "7"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.scrapbook, "8"));
                                    this.sliderItems.add(new SplashSlide(R.mipmap.wp, "9"));
                                    // Resolves the same SliderView that was already found above,
                                    // since it has the same id in the content view.
                                    SliderView sliderView2 = (SliderView) findViewById(R.id.imageSlider);
                                    sliderView2.setSliderAdapter(new ImageSliderAdapter(this.sliderItems));
                                    sliderView2.setIndicatorAnimation(IndicatorAnimationType.WORM);
                                    sliderView2.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                                    sliderView2.setAutoCycleDirection(2);
                                    sliderView2.setIndicatorSelectedColor(getResources().getColor(R.color.colorAccent));
                                    // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
                                    sliderView2.setIndicatorUnselectedColor(-1);
                                    sliderView2.setScrollTimeInSec(2);
                                    // Restart the slider's auto-cycle
                                    Handler handler = sliderView2.a;
                                    // Removing the pending callback first leaves at most one
                                    // queued run, so the slider never advances twice per interval.
                                    handler.removeCallbacks(sliderView2);
                                    // The delay comes from the slider's own field n.
                                    handler.postDelayed(sliderView2, sliderView2.n);
                                    // Must exist before the purchase flag is read below and before
                                    // any billing callback arrives.
                                    this.purchaseStore = new PreferenceHolder(this);
                                    ((ImageView) this.binding.c).setOnClickListener(new ActionClickListener(this, 0));
                                    ((TextView) this.binding.p).setOnClickListener(new ActionClickListener(this, 1));
                                    ((LinearLayout) this.binding.o).setVisibility(0);
                                    // The stored flag defaults to false, so a fresh install goes
                                    // on to the billing setup.
                                    if (((SharedPreferences) this.purchaseStore.sharedPreferences).getBoolean("isPurchased", false)) {
                                        // Brings the in-memory flag up to date with the stored one
                                        // before the screen closes.
                                        if (!AdConfig.isPurchased) {
                                            AdConfig.isPurchased = true;
                                        }
                                        ((AppCompatButton) this.binding.b).setVisibility(8);
                                        showToast("App Is Already Purchased!");
                                        onBackPressed();
                                        // Returns before any BillingConnection is created.
                                        return;
                                    }
                                    ((AppCompatButton) this.binding.b).setVisibility(8);
                                    ((AppCompatButton) this.binding.b).setClickable(false);
                                    this.productIds.add("old_face_maker_rs50");
                                    // The activity, which implements PurchaseUpdateListener, is
                                    // passed in both argument positions.
                                    BillingConnection billingClient = new BillingConnection(this, this);
                                    this.billingClient = billingClient;
                                    // Receives the outcome of the connection attempt from every
                                    // branch below, including the asynchronous bind.
                                    CallbackAdapter callbackAdapter = new CallbackAdapter(this, 11);
                                    // Connect to the Play Store billing service
                                    if (billingClient.isReady()) {
                                        // An already ready client skips binding and reports an ok
                                        // result at once.
                                        r_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                                        billingClient.eventLogger.logSuccess(BillingEvents.success(6));
                                        callbackAdapter.onBillingResult(BillingResponses.ok);
                                        return;
                                    }
                                    // Stays 1 only when the resolved service has no ServiceInfo;
                                    // the other failure branches overwrite it.
                                    int i2 = 1;
                                    // State 1 means a connection is already in progress, as the
                                    // log message states, so a second bind is refused.
                                    if (billingClient.state == 1) {
                                        r_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                                        BillingLogger logger = billingClient.eventLogger;
                                        BillingResponse result = BillingResponses.connecting;
                                        logger.logFailure(BillingEvents.failure(37, 6, result));
                                        callbackAdapter.onBillingResult(result);
                                        return;
                                    } else if (billingClient.state == 3) {
                                        r_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                                        BillingLogger logger2 = billingClient.eventLogger;
                                        BillingResponse result2 = BillingResponses.disconnected;
                                        logger2.logFailure(BillingEvents.failure(38, 6, result2));
                                        callbackAdapter.onBillingResult(result2);
                                        return;
                                    } else {
                                        // Set to connecting before binding so that a second start
                                        // call made meanwhile takes the branch above.
                                        billingClient.state = 1;
                                        r_2.d("BillingClient", "Starting in-app billing setup.");
                                        // The service connection carries callbackAdapter, so a
                                        // bind that succeeds later still reports its result there.
                                        billingClient.serviceConnection = new BillingServiceConnection(billingClient, callbackAdapter);
                                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                                        // Limits intent resolution to services in the Play Store
                                        // package.
                                        intent.setPackage("com.android.vending");
                                        List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
                                        // An empty or null result means no billing service
                                        // resolves, which is recorded as 41.
                                        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                                            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                                            if (serviceInfo != null) {
                                                String str = serviceInfo.packageName;
                                                String str2 = serviceInfo.name;
                                                // Rejects a resolved service outside
                                                // com.android.vending or one with no class name,
                                                // recorded as 40.
                                                if (!"com.android.vending".equals(str) || str2 == null) {
                                                    r_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                                    i2 = 40;
                                                } else {
                                                    ComponentName componentName = new ComponentName(str, str2);
                                                    // bindService needs an explicit component on current
                                                    // Android, so the copy is given the resolved one.
                                                    Intent intent2 = new Intent(intent);
                                                    intent2.setComponent(componentName);
                                                    intent2.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                                                    // Flag 1 is BIND_AUTO_CREATE. On success the method
                                                    // returns, and the rest of the result arrives later
                                                    // through serviceConnection.
                                                    if (billingClient.context.bindService(intent2, billingClient.serviceConnection, 1)) {
                                                        r_2.d("BillingClient", "Service was bonded successfully.");
                                                        return;
                                                    }
                                                    r_2.e("BillingClient", "Connection to Billing service is blocked.");
                                                    // bindService returned false, which is recorded as
                                                    // 39.
                                                    i2 = 39;
                                                }
                                            }
                                        } else {
                                            i2 = 41;
                                        }
                                        // Every failed branch ends here and resets the state to 0,
                                        // so a later start call may try to bind again.
                                        billingClient.state = 0;
                                        r_2.d("BillingClient", "Billing service unavailable on device.");
                                        BillingLogger logger3 = billingClient.eventLogger;
                                        BillingResponse result3 = BillingResponses.unavailable;
                                        logger3.logFailure(BillingEvents.failure(i2, 6, result3));
                                        callbackAdapter.onBillingResult(result3);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
