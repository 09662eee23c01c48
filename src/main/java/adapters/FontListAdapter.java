/*
 * Shows each FontItem as a row and decides on every bind whether the pack is on the device by
 * looking for two files under the host's fontsDir. The host ResourceDownload plays three roles:
 * Glide lifecycle owner, source of fontsDir and strings, and ResourceLoadListener. The status is
 * computed only in onBindViewHolder, so a row changes to Downloaded only when it is bound again.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ItemClickListener;

import callbacks.ResourceLoadListener;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import models.FontItem;

import photo.editor.oldify.ResourceApiData.ResourceDownload;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * The font packs of ResourceDownload: logo, name and whether the pack is already on the device.
 * A tap is handled by ItemClickListener kind 7, which downloads the pack.
 */
public final class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.Holder> {
    public final ResourceDownload activity;
    public final ArrayList<FontItem> fonts;
    public final ResourceLoadListener callback;

    public FontListAdapter(ResourceDownload resourceDownload, ArrayList<FontItem> fonts) {
        this.activity = resourceDownload;
        this.fonts = fonts;
        // The host itself is the load listener, so ResourceDownload must implement
        // ResourceLoadListener.
        this.callback = resourceDownload;
    }

    @Override
    public final int getItemCount() {
        // fonts must not be null; there is no empty fallback here.
        return this.fonts.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_font_pack, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        FontItem item = this.fonts.get(position);
        holder.name.setText(item.name);
        Glide.with(activity).load(item.logoUrl).placeholder(R.drawable.b_thumb_placeholder).into(holder.logo);
        // Both files must exist in a folder named after the pack: for a pack named Retro,
        // fontsDir/Retro/.zip and fontsDir/Retro/info.json. A null fontsDir always shows the
        // download label.
        boolean downloaded = activity.fontsDir != null
                && new File(activity.fontsDir, item.name + "/.zip").exists()
                && new File(activity.fontsDir, item.name + "/info.json").exists();
        holder.status.setText(downloaded ? "Downloaded" : activity.getString(R.string.download));
        // A new listener on each bind carries this row's position to ItemClickListener.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 7));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final TextView status;

        public Holder(View view) {
            super(view);
            this.logo = view.findViewById(R.id.b_pack_logo);
            this.name = view.findViewById(R.id.b_pack_name);
            this.status = view.findViewById(R.id.b_pack_status);
        }
    }
}
