/*
 * Builds the splash screen's views from activity_splash2 and keeps its root and image slider as
 * fields, so callers reach them without lookups. inflate is the only way to make one, because the
 * constructor is private, and it fails at once if the slider id is missing from the layout.
 */
package trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.smarteist.autoimageslider.SliderView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * View binding of activity_splash2 (written by hand, as the build generates none).
 */
public final class ActivitySplash2Binding {
    public final RelativeLayout rootView;
    public final SliderView imageSlider;

    private ActivitySplash2Binding(RelativeLayout rootView, SliderView imageSlider) {
        this.rootView = rootView;
        this.imageSlider = imageSlider;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplash2Binding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must install the returned root
        // as its content view itself.
        View rootView = inflater.inflate(R.layout.activity_splash2, null, false);
        SliderView imageSlider = ViewBindings.findChildViewById(rootView, R.id.imageSlider);
        if (imageSlider == null) {
            // A missing slider throws here and names the resource id, so no binding is ever built
            // with a null slider field.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageSlider)));
        }
        // The cast holds only while the layout's root element is a RelativeLayout.
        return new ActivitySplash2Binding((RelativeLayout) rootView, imageSlider);
    }
}
