/*
 * Binds an int array of colours to swatch rows, and each row's click passes its colour to onColor.
 * Subclasses override onColor to send the colour to the shadow or the text instead, reusing all
 * the binding code. applyBackground is static so that ClickListener and DeferredRunnable can apply
 * a plain background without an adapter; it records bgColor and the no-pattern marker on the
 * activity, then shows bgLayer.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Background colour swatches of TextActivity: a tap puts a plain colour behind the text.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public final TextActivity activity;
    public final int[] colors;

    public ColorAdapter(TextActivity textActivity, int[] colors) {
        this.activity = textActivity;
        this.colors = colors;
    }

    @Override
    public final int getItemCount() {
        // A null array gives an empty list instead of failing.
        return this.colors == null ? 0 : this.colors.length;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_color, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // Captured per bind, so the click listener set below carries this row's colour, and a
        // reused holder gets a fresh listener.
        final int color = this.colors[position];
        holder.swatch.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onColor(color);
            }
        });
    }

    /** A tap on a swatch; this list colours the background. */
    public void onColor(int color) {
        // Base behaviour; ShadowColorAdapter and TextColorAdapter replace this line's target.
        applyBackground(this.activity, color);
    }

    /**
     * Shows a plain colour behind the text at the background alpha, dropping any pattern.
     */
    public static void applyBackground(TextActivity activity, int color) {
        activity.bgColor = color;
        // "0" is the no-pattern marker that DeferredRunnable compares against, so a later restore
        // takes the colour branch.
        activity.drawable = "0";
        activity.bgLayer.setImageDrawable(new android.graphics.drawable.ColorDrawable(color));
        activity.bgLayer.setVisibility(View.VISIBLE);
        // Progress is read on a 0..255 scale: progress 128 gives an alpha of about 0.5.
        activity.bgLayer.setAlpha(activity.seekBarBg.getProgress() / 255.0f);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final View swatch;

        public Holder(View view) {
            super(view);
            this.swatch = view.findViewById(R.id.b_color_swatch);
        }
    }
}
