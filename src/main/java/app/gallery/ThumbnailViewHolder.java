/*
 * Keeps the image and spinner of one thumbnail cell, each found by id once when the holder is
 * made, so binding can toggle the spinner without a lookup.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * One thumbnail of ThumbnailAdapter with the spinner shown while it loads.
 */
public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ProgressBar progress;

    public ThumbnailViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.b_thumbnail_image);
        this.progress = view.findViewById(R.id.b_thumbnail_progress);
    }
}
