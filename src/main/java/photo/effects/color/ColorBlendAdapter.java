/*
 * Fills a RecyclerView with color blend tiles, each built from item_effects with its image tinted
 * by one entry of colors. Unlike the sibling adapters, it keeps the selection in an instance
 * field, so each adapter has its own. Taps go to an ItemClickListener built from this adapter, the
 * position and code 9.
 */
package photo.effects.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import utils.ViewUtils;

import app.gallery.ItemClickListener;

import options.OptionSelectionListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Shows one tinted tile per entry of colors. The context must implement OptionSelectionListener or
 * the constructor throws ClassCastException.
 */
public final class ColorBlendAdapter extends RecyclerView.Adapter {
    /**
     * The value -1 matches no position, so no tile is highlighted until this is set.
     */
    public int selectedPosition = -1;

    public final Context context;

    public final int[] colors;
    public final OptionSelectionListener listener;

    public ColorBlendAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
        this.listener = (OptionSelectionListener)context;
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorItemViewHolder holder = (ColorItemViewHolder)viewHolder;
        int selectedPosition = this.selectedPosition;
        LinearLayout overlay = holder.overlay;
        TextView label = holder.label;

        // Both branches reset the state a recycled holder may carry.
        if (selectedPosition == i) {
            label.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
            label.setTextColor(this.context.getResources().getColor(R.color.white));
            overlay.setVisibility(View.VISIBLE);
        } else {
            label.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            label.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            overlay.setVisibility(View.GONE);
        }

        // ImageView.setColorFilter with a plain color uses SRC_ATOP, so the visible pixels of the
        // image take this color.
        holder.thumbnail.setColorFilter(this.colors[i]);
        StringBuilder sb = new StringBuilder();
        // Numbered from one, so index 0 is labelled "CB1".
        sb.append("CB");
        sb.append(i + 1);
        label.setText(sb.toString());
        // A new listener is made on each bind so it captures the current position.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, i, 9));
        holder.container.setClipToOutline(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only four views are looked up; this layout's premium star and progress bar are left
        // untouched.
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
        ColorItemViewHolder viewHolder = new ColorItemViewHolder(inflate);
        viewHolder.thumbnail = inflate.findViewById(R.id.effectitemimg);
        viewHolder.label = inflate.findViewById(R.id.filtertext);
        viewHolder.overlay = inflate.findViewById(R.id.mainItemRVOverlay);
        viewHolder.container = inflate.findViewById(R.id.mainItemRV);
        return viewHolder;
    }
}
