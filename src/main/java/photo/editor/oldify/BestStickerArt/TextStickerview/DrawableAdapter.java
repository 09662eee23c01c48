/*
 * Binds drawable resource ids to pattern thumbnails; a tap calls the static applyPattern, which
 * DeferredRunnable also uses when restoring an edited text. applyPattern tiles the resource into a
 * bitmap the size of bgLayer's parent via TextActivity.createTiledBitmap. It records the id in
 * activity.drawable and sets bgColor to 0, the mirror of ColorAdapter.applyBackground, so the two
 * leave at most one background kind recorded.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Background patterns of TextActivity: a tap tiles the pattern behind the text.
 */
public final class DrawableAdapter extends RecyclerView.Adapter<DrawableAdapter.Holder> {
    public final TextActivity activity;
    public final int[] drawables;

    public DrawableAdapter(TextActivity textActivity, int[] drawables) {
        this.activity = textActivity;
        this.drawables = drawables;
    }

    @Override
    public final int getItemCount() {
        // Unlike ColorAdapter, the array must not be null.
        return this.drawables.length;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_pattern, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // Captured per bind so the listener applies this row's id even after the holder is reused.
        final int id = this.drawables[position];
        holder.image.setImageResource(id);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPattern(activity, id);
            }
        });
    }

    /**
     * Tiles the pattern over the text area at the background alpha; drawable keeps its id (as a
     * string) for the result, and the plain colour is dropped.
     */
    public static void applyPattern(TextActivity activity, int id) {
        View area = (View) activity.bgLayer.getParent();
        // Before layout the parent can be 0 wide or high; the floor of 1 keeps a zero size from
        // reaching createTiledBitmap.
        int width = Math.max(1, area.getWidth());
        int height = Math.max(1, area.getHeight());
        // A decimal string; DeferredRunnable parses it back with Integer.parseInt, and "0" stays
        // reserved for no pattern.
        activity.drawable = String.valueOf(id);
        activity.bgColor = 0;
        activity.bgLayer.setImageBitmap(TextActivity.createTiledBitmap(activity, id, width, height));
        activity.bgLayer.setVisibility(View.VISIBLE);
        // Same 0..255 reading of the seek bar as the plain colour, so switching kind keeps the
        // alpha.
        activity.bgLayer.setAlpha(activity.seekBarBg.getProgress() / 255.0f);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final android.widget.ImageView image;

        public Holder(View view) {
            super(view);
            this.image = view.findViewById(R.id.b_pattern_image);
        }
    }
}
