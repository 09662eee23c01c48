/*
 * Glide listener for one background fetch started by BlenderActivity, carrying the list index the
 * user picked. Success and failure both clear isLoading and hide the progress bar. Only success
 * commits the index to the activity and to the adapter's static selectedPosition, then refreshes
 * and scrolls the list. Returning false in both callbacks lets Glide still handle the target
 * itself, so the image is displayed or the error handled as usual.
 */
package blender;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import photo.editor.oldify.Blender.BlenderActivity;
import photo.effects.background.BackgroundAdapter;

/**
 * Load of a remote background picked at index. When it is shown the index becomes the selected
 * one; either way the screen stops waiting for it.
 */
public final class BitmapLoadListener implements RequestListener<Drawable> {
    public final BlenderActivity activity;
    public final int index;

    public BitmapLoadListener(BlenderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Background Loading Failed!!", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The selection moves only at this point, so a failed load leaves the previous selection
        // in place.
        activity.selectedIndex = index;
        BackgroundAdapter.selectedPosition = index;
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.backgroundAdapter.notifyDataSetChanged();
        BlenderActivity.scrollToSelected(activity);
        return false;
    }
}
