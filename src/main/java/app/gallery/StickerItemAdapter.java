/*
 * Lists the stickers of the pack at packIndex in packs and loads each one through Glide. Before
 * loading, toLoadPath turns a bare path into an asset location. A tap calls the activity's
 * addSticker with the sticker's position inside that pack. The pack is fixed when the adapter is
 * made, so showing another pack's stickers takes another adapter.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.StickerPack;

import photo.editor.oldify.activities.FaceActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * FaceActivity's grid of the stickers of one pack (asset paths or files). selectedPack is static
 * and holds the pack the grid shows; a tap adds the sticker through the host.
 */
public final class StickerItemAdapter extends RecyclerView.Adapter<StickerItemAdapter.Holder> {
    public static int selectedPack = 0;
    public final FaceActivity activity;
    public final int packIndex;
    public final ArrayList<StickerPack> packs;

    public StickerItemAdapter(FaceActivity faceActivity, int packIndex, ArrayList<StickerPack> packs) {
        this.activity = faceActivity;
        this.packIndex = packIndex;
        this.packs = packs;
    }

    /** An absolute path or a URL is loaded as it is; anything else is an asset path. */
    public static String toLoadPath(String path) {
        // The "://" check keeps strings that already have a scheme, file URLs included, from
        // getting the asset prefix as well.
        if (path == null || path.startsWith("/") || path.contains("://")) {
            return path;
        }
        return "file:///android_asset/" + path;
    }

    @Override
    public final int getItemCount() {
        // Each guard yields 0 rather than a crash: no list, packIndex past the end, or a pack with
        // no sticker list.
        if (this.packs == null || this.packIndex >= this.packs.size() || this.packs.get(this.packIndex).stickerPaths == null) {
            return 0;
        }
        return this.packs.get(this.packIndex).stickerPaths.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_sticker, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, final int position) {
        // There are no guards here. RecyclerView only binds positions below getItemCount, which
        // has already checked the pack and its list.
        String path = this.packs.get(this.packIndex).stickerPaths.get(position);
        Glide.with(activity).load(toLoadPath(path)).placeholder(R.drawable.b_thumb_placeholder).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position within this pack is passed; packIndex is not.
                activity.addSticker(position);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            this.image = view.findViewById(R.id.b_sticker_image);
        }
    }
}
