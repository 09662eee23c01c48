/*
 * Finds the three views of one gallery cell once, when the holder is made, so binding never
 * searches the layout again.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * One saved image of GalleryAdapter with its delete and wallpaper buttons.
 */
public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView deleteButton;
    public final ImageView wallpaperButton;

    public GalleryViewHolder(View view) {
        super(view);
        // A layout that lacks one of these ids leaves that field null.
        this.image = view.findViewById(R.id.b_gallery_image);
        this.deleteButton = view.findViewById(R.id.b_gallery_delete);
        this.wallpaperButton = view.findViewById(R.id.b_gallery_wallpaper);
    }
}
