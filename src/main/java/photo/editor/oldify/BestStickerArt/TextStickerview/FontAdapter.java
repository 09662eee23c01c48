/*
 * Binds TextActivity's font list, a raw ArrayList of FontItem, to text rows. Each bind tries
 * TextStickerView.loadTypeface on the item's path; a loaded typeface shows the sample string in
 * that font, and otherwise the item's name appears in the default font. The highlight comes from
 * the static selectedPosition, which FontStoreResultCallback resets to 0 when the list is rebuilt.
 * Row clicks go to an ItemClickListener built with this adapter and the row position.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ItemClickListener;

import java.util.ArrayList;

import text.TextStickerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * TextActivity's font list: a sample in each font that is already on the device (asset or
 * extracted file); a pack font not yet extracted shows its pack name. selectedPosition is static
 * and marks the current font.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {
    /**
     * Static, so it outlives this adapter and is shared by every instance; it must be reset
     * whenever the list changes length.
     */
    public static int selectedPosition = 0;
    public final TextActivity activity;
    /**
     * Raw list; every element is cast to FontItem on bind, so any other type fails there.
     */
    public final ArrayList fonts;
    public final SelectionListener listener;

    public FontAdapter(TextActivity textActivity, ArrayList fonts) {
        this.activity = textActivity;
        this.fonts = fonts;
        // The activity doubles as the listener, so TextActivity must implement SelectionListener.
        this.listener = textActivity;
    }

    @Override
    public final int getItemCount() {
        return this.fonts.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_font, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        FontItem item = (FontItem) this.fonts.get(position);
        // Runs on every bind, including rebinding after a scroll.
        Typeface typeface = TextStickerView.loadTypeface(activity, item.path);
        if (typeface != null) {
            holder.text.setTypeface(typeface);
            holder.text.setText(R.string.b_font_sample);
        } else {
            holder.text.setTypeface(Typeface.DEFAULT);
            holder.text.setText(item.name);
        }
        // Every row is set, either to the accent colour or to transparent, because holders are
        // reused and would otherwise keep an old highlight.
        holder.text.setBackgroundColor(position == selectedPosition ? activity.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 4));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            this.text = view.findViewById(R.id.b_font_text);
        }
    }
}
