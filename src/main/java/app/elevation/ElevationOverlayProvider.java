/*
 * Reads the elevation-overlay theme settings and the display density once, at construction, and
 * keeps them in final fields. The enabled flag comes from a boolean theme attribute and falls back
 * to false; the overlay, accent and surface colors come from color attributes and fall back to 0
 * when they cannot be resolved.
 */
package app.elevation;

import theme.ThemeAttributes;

import android.content.Context;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import color.ColorAttributes;

public final class ElevationOverlayProvider {

   /**
    * Math.round(5.1000000000000005) gives 5.
    */
   public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005d);
   public final float density;
   public final boolean overlayEnabled;
   public final int overlayColor;
   public final int overlayAccentColor;
   public final int surfaceColor;

   public ElevationOverlayProvider(Context context) {
      boolean enabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      int color = ColorAttributes.resolveColor(context, R.attr.elevationOverlayColor, 0);
      int accentColor = ColorAttributes.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
      int surface = ColorAttributes.resolveColor(context, R.attr.colorSurface, 0);
      // Display density in screen pixels per density-independent pixel, taken from the context's
      // current resources.
      float displayDensity = context.getResources().getDisplayMetrics().density;
      this.overlayEnabled = enabled;
      this.overlayColor = color;
      this.overlayAccentColor = accentColor;
      this.surfaceColor = surface;
      this.density = displayDensity;
   }
}
