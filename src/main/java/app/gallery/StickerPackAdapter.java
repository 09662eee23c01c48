/*
 * Shows one icon per sticker pack and highlights the pack whose index equals the static
 * selectedPack. Because selectedPack is static, every instance shares it, and this adapter only
 * reads it. The highlight therefore moves only when the value is changed elsewhere and the rows
 * are rebound. A tap passes the pack's position to the activity's selectStickerPack.
 */
package app.gallery;

import android.graphics.Color;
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
 * FaceActivity's strip of sticker packs. Each pack shows its icon (a URL or an asset path), or its
 * first sticker when it has no icon. selectedPack is static and marks the current pack; a tap
 * selects the pack through the host.
 */
public final class StickerPackAdapter extends RecyclerView.Adapter<StickerPackAdapter.Holder> {
    public static int selectedPack = 0;
    public final FaceActivity activity;
    public final ArrayList<StickerPack> packs;

    public StickerPackAdapter(FaceActivity faceActivity, ArrayList<StickerPack> packs) {
        this.activity = faceActivity;
        this.packs = packs;
    }

    @Override
    public final int getItemCount() {
        // A null packs list gives an empty strip.
        return this.packs == null ? 0 : this.packs.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_sticker_pack, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, final int position) {
        StickerPack pack = this.packs.get(position);
        // The icon is iconUrl, or downloadUrl when iconUrl is null. Either one goes through
        // toLoadPath, so a bare path resolves as an asset.
        String icon = pack.iconUrl != null ? pack.iconUrl : pack.downloadUrl;
        Glide.with(activity).load(StickerItemAdapter.toLoadPath(icon)).placeholder(R.drawable.b_thumb_placeholder).into(holder.icon);
        // The background is set both ways on every bind, so a recycled row never keeps the accent
        // of a pack it showed before.
        holder.itemView.setBackgroundColor(position == selectedPack ? activity.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound.
                activity.selectStickerPack(position);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public Holder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.b_pack_icon);
        }
    }
}
