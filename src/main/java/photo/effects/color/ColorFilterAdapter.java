/*
 * Shows color filter tiles, each from item_effects, with its image tinted by one entry of colors
 * and labelled "C" plus its one-based number. The selection is a static index shared by every
 * instance, and -1 means none. Taps reach an ItemClickListener built from this adapter, the
 * position and code 8.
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

import listeners.EffectSelectListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class ColorFilterAdapter extends RecyclerView.Adapter {
    /**
     * Static, so setting it from one instance changes the highlight in every ColorFilterAdapter.
     */
    public static int selectedPosition = -1;


    public final Context context;


    public final int[] colors;
    public final EffectSelectListener listener;


    public ColorFilterAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
        // The context must implement EffectSelectListener, or the constructor throws
        // ClassCastException.
        this.listener = (EffectSelectListener)context;
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        FilterViewHolder holder = (FilterViewHolder)viewholder;
        int selectedPosition = ColorFilterAdapter.selectedPosition;
        LinearLayout mainItemRVOverlay = holder.overlay;
        TextView filtertext = holder.label;

        // Both branches set colors and overlay visibility so a recycled holder never keeps another
        // tile's highlight.
        if (selectedPosition == i) {
            filtertext.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
            filtertext.setTextColor(this.context.getResources().getColor(R.color.white));
            mainItemRVOverlay.setVisibility(View.VISIBLE);
        } else {
            filtertext.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            filtertext.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            mainItemRVOverlay.setVisibility(View.GONE);
        }

        // colors is indexed directly, so getItemCount returning its length keeps i in range.
        holder.thumbnail.setColorFilter(this.colors[i]);
        StringBuilder sb = new StringBuilder();
        sb.append("C");
        // Index 4 gives "C5".
        sb.append(i + 1);
        filtertext.setText(sb.toString());
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, i, 8));
        holder.container.setClipToOutline(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The same item_effects layout as the other effect adapters, though only four of its views
        // are used here.
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
        FilterViewHolder viewHolder = new FilterViewHolder(inflate);
        viewHolder.thumbnail = inflate.findViewById(R.id.effectitemimg);
        viewHolder.label = inflate.findViewById(R.id.filtertext);
        viewHolder.overlay = inflate.findViewById(R.id.mainItemRVOverlay);
        viewHolder.container = inflate.findViewById(R.id.mainItemRV);

        return viewHolder;
    }
}
