// Stand-in for AppLovin MAX's MaxAppOpenAd: it never holds an ad; every loadAd reports "no fill"
// to onAdLoadFailed on the main thread, and isReady() stays false.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    /**
     * The context is ignored here, whereas the SDK's class uses it to load ads.
     */
    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MaxAppOpenAd.this.listener != null) {
                    MaxAppOpenAd.this.listener.onAdLoadFailed(MaxAppOpenAd.this.adUnitId, new MaxError() {
                        @Override
                        public int getCode() {
                            return 204;
                        }

                        @Override
                        public String getMessage() {
                            return "No Fill";
                        }
                    });
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    // Nothing is ever loaded, so there is nothing to show.
    public void showAd() {
    }
}
