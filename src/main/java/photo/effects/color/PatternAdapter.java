/*
 * Shows pattern tiles whose images Glide loads from the int entries of colors, labelled "P" plus a
 * one-based number. The first twenty are free and later ones show a premium star and a different
 * label background. The selection is a static index shared by every instance, and taps reach an
 * ItemClickListener with code 10.
 */
package photo.effects.color;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import utils.ViewUtils;

import app.gallery.ItemClickListener;

import listeners.EffectSelectListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class PatternAdapter extends RecyclerView.Adapter {
    /**
     * Static and starting at -1, so no pattern is highlighted until it is set.
     */
    public static int selectedPosition = -1;

    public final Context context;
    public final int[] colors;

    public final EffectSelectListener listener;


    public PatternAdapter(Context context, int[] colors) {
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
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PatternViewHolder holder = (PatternViewHolder)viewHolder;
        // The text is always white, so only the background separates selected tiles from free and
        // premium ones.
        holder.label.setTextColor(this.context.getResources().getColor(R.color.white));
        TextView facetextpatternlabel = holder.label;
        LinearLayout facepatternitemoverlayview = holder.overlay;
        if (selectedPosition == i) {
            facetextpatternlabel.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
            facepatternitemoverlayview.setVisibility(View.VISIBLE);
        } else {
            // Index 19 is the last free tile: indexes 0 to 19 use smcolor and index 20 onward uses
            // swolor.
            if (i <= 19) {
                facetextpatternlabel.setBackgroundColor(this.context.getResources().getColor(R.color.smcolor));
            } else {
                facetextpatternlabel.setBackgroundColor(this.context.getResources().getColor(R.color.swolor));
            }
            facepatternitemoverlayview.setVisibility(View.GONE);
        }
        // Each entry is loaded as an Integer model, which Glide treats as a resource id.
        RequestBuilder builder = Glide.get(this.context).getRequestManagerRetriever()
                .get(this.context)
                .as(Drawable.class);
        builder.load(Integer.valueOf(this.colors[i]))
                .thumbnail(0.3f)
                .into(holder.thumbnail);
        StringBuilder sb = new StringBuilder();
        sb.append("P");
        // Index 20 is labelled "P21" and shows the premium star.
        sb.append(i + 1);
        facetextpatternlabel.setText(sb.toString());

        // Patterns after the first twenty are premium.
        if (i <= 19) {
            holder.premiumStar.setVisibility(View.GONE);
        } else {
            holder.premiumStar.setVisibility(View.VISIBLE);
        }

        // A new listener is made on each bind so it captures the current position.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, i, 10));
        holder.container.setClipToOutline(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
        PatternViewHolder viewHolder = new PatternViewHolder(inflate);
        // Unlike the color adapters, this looks up the premium star because bind toggles it on
        // every tile.
        viewHolder.premiumStar = (ImageView)inflate.findViewById(R.id.primiumstar);
        viewHolder.thumbnail = inflate.findViewById(R.id.effectitemimg);
        viewHolder.label = inflate.findViewById(R.id.filtertext);
        viewHolder.overlay = inflate.findViewById(R.id.mainItemRVOverlay);
        viewHolder.container = inflate.findViewById(R.id.mainItemRV);
        return viewHolder;
    }
}
