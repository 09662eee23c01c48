/*
 * Adapts one object to several unrelated callback interfaces by holding a target and a kind code.
 * Each callback casts the target to the type it expects, so an adapter must be built with a target
 * that matches the callbacks it will receive, or a ClassCastException follows. The kind code picks
 * the branch in onComplete and in the activity-result path; only 8 and 10 are treated differently,
 * and every other value takes the default branch. The second constructor fixes kind at 4 and
 * builds its own SourceBinding target.
 */
package app.core;

import controller.CrashController;
import controller.CrashTask;
import controller.TaskUtils;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import analytics.AnalyticsBridgeImpl;

import analyticsrules.OriginRules;

import app.flow.PhotoUtils;

import util.KeyMapping;
import events.BillingEvents;

import base.BaseActivity;
import base.ResetListener;

import binding.SourceBinding;

import analytics.MeasurementClient;
import analytics.LogEventTask;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.tasks.Task;

import eraser.EraserListener;

import eventlog.AnalyticsEventListener;

import handler.CrashEventListener;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import json.JsonEncoderConfig;
import json.JsonEncoderContext;

import logging.BillingLogger;

import option.OptionSet;

import shaded.SingleItemIterator;
import shaded.SingletonList;
import shaded.UnmodifiableIterator;

import config.AdConfig;

import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.oldify.MagicEraser.EraserActivity;
import photo.editor.oldify.ResourceApiData.ResourceDownload;
import photo.editor.oldify.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.oldify.activities.BuyActivity;
import photo.editor.oldify.activities.CropImageActivitySqurePic;
import photo.editor.oldify.activities.MainActivity;
import photo.editor.oldify.activities.SplashActivity2;

import query.Builder;

import settings.SettingsProvider;

import source.DataSource;

import holder.BitmapHolder;

import billing.BillingCallable;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.ProductEntry;
import billing.ProductQuery;

import appopen.ShowCompleteCallback;

public final class CallbackAdapter implements AnalyticsEventListener, EraserListener, ResetListener, ShowCompleteCallback, CrashEventListener, ActivityResultCallback {

   /**
    * Branch selector read by onComplete, onActivityResult and handleImagePickResult; 8 and 10 have
    * their own branches and any other value falls to the default.
    */
   public final int kind;
   /**
    * Receiver for every callback, cast on each call to the type that callback needs: BaseActivity,
    * AnalyticsBridgeImpl, SplashActivity2, BuyActivity, ResourceDownload, CrashController,
    * JsonEncoderConfig, MainActivity or SqurepicActivity.
    */
   public final Object target;

    public CallbackAdapter(Object t, int index) {
        this.kind = index;
        this.target = t;
    }

   @Override
   public final void onReset() {
      ((BaseActivity)this.target).reset();
   }

   /**
    * Forwards the bundle only when origin "clx" is not in the blocked set and the parameters pass
    * validation; otherwise the event is dropped silently.
    */
   @Override
   public final void logEvent(Bundle bundle) {
      AnalyticsBridgeImpl bridge = (AnalyticsBridgeImpl)this.target;
      if(!OriginRules.blockedOrigins.contains("clx")) {
         if(OriginRules.isValidParams(bundle)) {
            // This writes into the caller's bundle itself, so the caller sees "_r" set to 1 after
            // the call.
            bundle.putLong("_r", 1L);
            MeasurementClient measurement = (MeasurementClient)bridge.measurementSdk.client;
            measurement.execute(new LogEventTask(measurement, "clx", "_ae", bundle));
         }
      }
   }

   @Override
   public final void onComplete() {
       // Kind 8 ignores completion; every other kind may move the splash screen on.
       switch (this.kind) {

           default:
               if (AdConfig.splashPending) {
                   // The flag is cleared before navigating, so a second completion callback finds
                   // it false and does not navigate again.
                   AdConfig.splashPending = false;
                   ((SplashActivity2) this.target).navigateNext();
               }
               break;
           case 8:
               break;
       }
   }
    /**
     * Only response code 0 starts a product query; codes 2, 3, 4 and 5 show a toast, and any other
     * code is ignored without feedback.
     */
    public final void onBillingResult(BillingResponse billingResponse) {
        BuyActivity buyActivity;
        if (billingResponse.responseCode == 0) {
            buyActivity = (BuyActivity) this.target;
            if (buyActivity.billingClient.isReady()) {
                // Builds a query for exactly one in-app product, wrapped in a single-element list.
                Builder builder = new Builder((Object) null);
                KeyMapping keyMapping = new KeyMapping();
                keyMapping.productId = "old_face_maker_rs50";
                keyMapping.productType = "inapp";
                ProductEntry product = new ProductEntry(keyMapping);
                SingletonList productList = new SingletonList(product);
                if (productList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                // Collects the distinct product types, skipping "play_pass_subs"; more than one
                // type is rejected. With the single "inapp" entry here the set holds one type and
                // the check passes.
                HashSet productTypes = new HashSet<>();
                UnmodifiableIterator iterator = productList.unmodifiableIterator();
                while (true) {
                    SingleItemIterator itemIterator = (SingleItemIterator) iterator;
                    if (itemIterator.done) {
                        break;
                    }
                    ProductEntry entry = (ProductEntry) itemIterator.next();
                    if (!"play_pass_subs".equals(entry.productType)) {
                        productTypes.add(entry.productType);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                builder.productList = com.google.android.gms.internal.play_billing.e.v(productList);
                ProductQuery productQuery = new ProductQuery(builder);
                BillingConnection client = buyActivity.billingClient;
                androidx.core.view.inputmethod.b_2 listener = new androidx.core.view.inputmethod.b_2(buyActivity, 24);
                // The three failure paths below each log a failure event and then call the
                // listener with the failure response and an empty product list, so the listener is
                // called for every failure.
                if (!client.isReady()) {
                    BillingLogger logger = client.eventLogger;
                    BillingResponse notReady = BillingResponses.disconnected;
                    logger.logFailure(BillingEvents.failure(2, 7, notReady));
                    listener.e(notReady, new ArrayList<>());
                } else if (!client.featureSupported) {
                    r_2.e("BillingClient", "Querying product details is not supported.");
                    BillingLogger logger = client.eventLogger;
                    BillingResponse notSupported = BillingResponses.unsupported;
                    logger.logFailure(BillingEvents.failure(20, 7, notSupported));
                    listener.e(notSupported, new ArrayList<>());
                } else if (client.executeAsync(new BillingCallable(3, client, productQuery, listener), 30000L,
                        new android.support.v4.media.h_2(client, listener, 5), client.getCallbackHandler()) == null) {
                    // A null return from executeAsync is treated as a failure: the client's
                    // current connection-state result is logged and passed to the listener.
                    BillingResponse connectionResult = client.connectionStateResult();
                    client.eventLogger.logFailure(BillingEvents.failure(25, 7, connectionResult));
                    listener.e(connectionResult, new ArrayList<>());
                }
            } else {
                buyActivity.showToast("Something Went Wrong! Please Try After Sometime!");
            }
        }
        // These checks are independent ifs rather than else branches, but since each tests a
        // different code at most one of them fires.
        if(billingResponse.responseCode == 3) {
            buyActivity =  (BuyActivity) this.target;
            buyActivity.showToast("BILLING_UNAVAILABLE!");
        }

        if (billingResponse.responseCode == 4) {
            buyActivity = (BuyActivity) this.target;
            buyActivity.showToast("ITEM_UNAVAILABLE!");
        }

        if (billingResponse.responseCode == 5) {
            buyActivity = (BuyActivity) this.target;
            buyActivity.showToast("DEVELOPER_ERROR!");
        }

        if (billingResponse.responseCode == 2) {
            buyActivity = (BuyActivity) this.target;
            buyActivity.showToast("SERVICE_UNAVAILABLE!");

        }
    }

   @Override
   public final void onDownloadFailed() {
      ResourceDownload resourceDownload = (ResourceDownload)this.target;
      Toast.makeText(resourceDownload, "Downloading Failed!!", 0).show();
      if (resourceDownload.dialog.isShowing()) {
         // Cancel is tried first; if it throws, dismiss is used as the fallback so the dialog
         // still closes.
         try {
            resourceDownload.dialog.cancel();
         } catch (Exception e) {
            resourceDownload.dialog.dismiss();
         }
      }

      resourceDownload.fontAdapter.notifyDataSetChanged();

   }

   @Override
   public final void onDownloadComplete() {
      ResourceDownload resourceDownload = (ResourceDownload)this.target;
      try {
         // The archive is read from fontsDir/<name>/.zip and unpacked into fontsDir/<name>; for a
         // font named "Retro" that is fontsDir/Retro/.zip into fontsDir/Retro. The font is the one
         // at selectedPosition.
         ResourceDownload.unzipAndLoadFonts(resourceDownload, new File(resourceDownload.fontsDir, TextActivity.fontNames.get(resourceDownload.selectedPosition).name + "/.zip"), new File(resourceDownload.fontsDir, TextActivity.fontNames.get(resourceDownload.selectedPosition).name));
      } catch (Exception e) {
         e.printStackTrace();
         e.getMessage();
         // A failed unpack only shows a toast; the dialog is still closed and the adapter still
         // refreshed below.
         Toast.makeText(resourceDownload, "Something Went Wrong After Downloading!!", 0).show();
      }
      if(resourceDownload.dialog.isShowing()) {
         try {
            resourceDownload.dialog.cancel();
         } catch (Exception e) {
            resourceDownload.dialog.dismiss();
         }
      }
      resourceDownload.fontAdapter.notifyDataSetChanged();
   }

    @Override
    public final void onActivityResult(Object activityResult) {
        // Both branches hand off to handleImagePickResult, which makes its own choice by kind.
        switch (this.kind) {
            default:
                this.handleImagePickResult((ActivityResult)activityResult);
                break;
            case 10:
                this.handleImagePickResult((ActivityResult)activityResult);
                break;
        }
    }
   public final void onUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable throwable) {
      CrashController controller = (CrashController)this.target;
      // Locking the controller means crashes reported from several threads at once are handled one
      // at a time.
      synchronized(controller) {

         Objects.toString(throwable);
         thread.getName();
         Log.isLoggable("FirebaseCrashlytics", 3);
         long timestamp = System.currentTimeMillis();
         // The crash is stamped with the current time and handed to the background worker, and
         // this thread then waits for that task to finish; any failure while waiting is swallowed
         // so the handler itself never throws.
         Task task = controller.backgroundWorker.submit(new CrashTask(controller, timestamp, throwable, thread, settingsProvider));
         try {
            TaskUtils.await(task);
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * An IOException is swallowed, so the result is whatever text was written before the failure,
    * possibly empty.
    */
   public final String toJson(Object value) {
      StringWriter writer = new StringWriter();

      try {
         this.writeJson(value, writer);
      } catch (IOException ignored) {
      }

      return writer.toString();
   }

    public final void writeJson(Object object, Writer writer) throws IOException {
        JsonEncoderConfig config = (JsonEncoderConfig) this.target;
        // The target must be a JsonEncoderConfig; its object encoders, value encoders, fallback
        // encoder and null-handling flag configure one encoding pass.
        JsonEncoderContext encoderContext = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        encoderContext.add(object);
        // The context is closed before the writer is flushed, so any output the close produces
        // also reaches the writer.
        encoderContext.close();
        encoderContext.jsonWriter.flush();
    }

    public final void handleImagePickResult(ActivityResult activityResult) {
        switch (this.kind) {
            default:

                // -1 is Activity.RESULT_OK; a photo path must also have been recorded, otherwise
                // the result is ignored and only the picking flag is reset.
                if (activityResult.getResultCode() == -1 && ((MainActivity) this.target).capturedImagePath != null) {
                    AdConfig.pickingImages = false;
                    File file = new File(((MainActivity) this.target).capturedImagePath);
                    // When the captured file does not exist, nothing further happens, apart from
                    // the flag already cleared above.
                    if (file.exists()) {
                        try {
                            BitmapHolder.imageUri = Uri.fromFile(file);
                            // The image is decoded scaled to the screen size and, like its Uri,
                            // stored in the shared BitmapHolder for the next activity to pick up.
                            BitmapHolder.bitmap = PhotoUtils.loadScaledBitmapFromContext((MainActivity) this.target, Uri.fromFile(file), ((MainActivity) this.target).screenWidth, ((MainActivity) this.target).screenHeight);
                            if (BitmapHolder.bitmap == null) {
                                Toast.makeText((MainActivity) this.target, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                            } else if (BitmapHolder.mode == 7) {
                                ((MainActivity) this.target).openActivity(EraserActivity.class);
                            } else {
                                ((MainActivity) this.target).openActivity(CropImageActivitySqurePic.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText((MainActivity) this.target, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    AdConfig.pickingImages = false;
                }
                break;
            case 10:
                if (activityResult.getResultCode() == -1) {
                    // This branch reads the bitmap another screen left in BitmapHolder; without it
                    // the user is told to pick again and the screen stays as it is.
                    if (BitmapHolder.bitmap == null) {
                        Toast.makeText((SqurepicActivity) this.target, "Can Not Handle This Image Please Choose another One !!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ((SqurepicActivity) this.target).blurseekbar.setProgress(5);
                    try {
                        ((SqurepicActivity) this.target).originalBitmap = BitmapHolder.bitmap;
                    } catch (OutOfMemoryError error) {
                        Toast.makeText((SqurepicActivity) this.target, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
                        ((SqurepicActivity) this.target).finish();
                        return;
                    }
                    // Images wider than the screen are scaled to screen width while keeping the
                    // aspect ratio: 2000x1500 on a 1080-wide screen becomes 1080x(1500*1080/2000)
                    // = 1080x810.
                    if (((SqurepicActivity) this.target).originalBitmap.getWidth() > ((SqurepicActivity) this.target).screenWidth) {
                        ((SqurepicActivity) this.target).originalBitmap = PhotoUtils.resizeBitmap(((SqurepicActivity) this.target).originalBitmap, ((SqurepicActivity) this.target).screenWidth, (((SqurepicActivity) this.target).originalBitmap.getHeight() * ((SqurepicActivity) this.target).screenWidth) / ((SqurepicActivity) this.target).originalBitmap.getWidth());
                    }
                    // The holder's reference is dropped once the screen owns the bitmap, so the
                    // shared slot no longer keeps it alive.
                    BitmapHolder.bitmap = null;
                    System.gc();
                    ((SqurepicActivity) this.target).bgImageView.setImageBitmap(((SqurepicActivity) this.target).blurBitmap(((SqurepicActivity) this.target).originalBitmap, 25));
                    ((SqurepicActivity) this.target).bgImageView.setColorFilter(0);
                    return;
                }
                // Results other than RESULT_OK leave the screen unchanged.
                break;
        }
    }

    public CallbackAdapter(DataSource dataSource, OptionSet optionSet) {
        this.kind = 4;
        this.target = new SourceBinding(dataSource, optionSet);
    }
}
