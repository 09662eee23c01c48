/*
 * Two constructors share nine untyped fields. The Context constructor puts the context in a and
 * the app_prefs SharedPreferences in b and leaves the rest null. The view constructor fills all
 * eight view fields and sets kind to 0. getFontsVersion and markRated cast b to SharedPreferences,
 * so they work only on an object built with a Context.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.smarteist.autoimageslider.SliderView;

/**
 * Merged class: with (Context, 7) it is the app's preferences helper (b is the SharedPreferences);
 * with the eight views it is the view binding of the buy screen.
 */
public final class o_2 {

    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object o;
    public final Object p;
    public final Object q;

    public o_2(Context context, int kind) {
        this.kind = kind;
        this.a = context;
        // MODE_PRIVATE keeps the file to this app, and every o_2 built with a context reads the
        // same app_prefs file.
        this.b = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        this.c = this.d = this.e = this.o = this.p = this.q = null;
    }

    public o_2(RelativeLayout root, AppCompatButton clickToBuy, ImageView closeBuy, TextView dialogText, SliderView imageSlider,
               LinearLayout loadingBar, TextView restorePurchase, LinearLayout title) {
        this.kind = 0;
        this.a = root;
        this.b = clickToBuy;
        this.c = closeBuy;
        this.d = dialogText;
        this.e = imageSlider;
        this.o = loadingBar;
        this.p = restorePurchase;
        this.q = title;
    }

    /** The version of the font list stored after the last font download. */
    public final String getFontsVersion() {
        // Returns 1 until a version has been stored, for example by AdHelper after a font list
        // download.
        return ((SharedPreferences) this.b).getString("FontsVersion", "1");
    }

    /**
     * Stores the string yes; apply updates memory at once and writes to disk in the background.
     */
    public final void markRated() {
        ((SharedPreferences) this.b).edit().putString("Ratestatus", "yes").apply();
    }
}
