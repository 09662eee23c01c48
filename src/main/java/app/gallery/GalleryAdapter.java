/*
 * Binds a list of image file paths into a grid, loading each one through Glide with a placeholder.
 * Each bind wires three GalleryClickListener instances, told apart by kind: 0 for the image, 1 for
 * delete and 2 for wallpaper. selectionMode only changes which buttons show; the image tap is
 * wired either way.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ViewCallback;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Grid of saved images (file paths in images). A tap on an image opens the viewer; its two buttons
 * delete it or set it as wallpaper. In selection mode the buttons are hidden. The caller fills the
 * public fields before setting the adapter.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {
    public Context context;
    public ArrayList images;
    public ViewCallback callback;
    public boolean selectionMode;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before images is filled.
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public final GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_gallery, parent, false));
    }

    @Override
    public final void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Each entry is cast to String, so images must hold only path strings. The placeholder
        // covers the cell until the file loads.
        Glide.with(this.context).load((String) this.images.get(position)).placeholder(R.drawable.b_thumb_placeholder).into(holder.image);
        // Visibility is set both ways on every bind, because a recycled holder keeps whatever an
        // earlier bind left.
        holder.deleteButton.setVisibility(this.selectionMode ? View.GONE : View.VISIBLE);
        holder.wallpaperButton.setVisibility(this.selectionMode ? View.GONE : View.VISIBLE);
        // New listeners are made on each bind so that they carry the holder currently showing this
        // position.
        holder.image.setOnClickListener(new GalleryClickListener(this, holder, 0));
        holder.deleteButton.setOnClickListener(new GalleryClickListener(this, holder, 1));
        holder.wallpaperButton.setOnClickListener(new GalleryClickListener(this, holder, 2));
    }
}
