/*
 * Binds each collage layout in layouts to a row's SquareCollageView preview. Each preview is
 * filled with the shared bitmaps and outlined in the accent colour when its position equals the
 * static selectedPosition. Taps go to a PuzzleItemClickListener, which records the new
 * selectedPosition and asks the host's adapter to rebind.
 */
package app.collage.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import utils.ViewUtils;

import java.util.List;

import layout.CollageLayout;
import layout.CollageView;

import photo.editor.oldify.CustomCollage.SquareCollageView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class PuzzleAdapter extends RecyclerView.Adapter {
    /**
     * Null is allowed; getItemCount then reports zero rows.
     */
    public List layouts;
    public LayoutListHost host;
    public Context context;
    public List bitmaps; //TypeList<Bitmap>
    /**
     * Static, so every adapter instance shares it; PuzzleItemClickListener writes it after a tap.
     */
    public static int selectedPosition;

    @Override
    public final int getItemCount() {
        List listPuzzleLayout = this.layouts;
        return listPuzzleLayout == null ? 0 : listPuzzleLayout.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder always builds a CollageViewHolder, so this cast holds.
        CollageViewHolder holder = (CollageViewHolder) viewHolder;
        CollageLayout layout = (CollageLayout)this.layouts.get(position);

        holder.collageView.setNeedDrawLine(true);
        CollageView collageView = holder.collageView;

        collageView.setNeedDrawOuterLine(true);
        collageView.setTouchEnable(false);
        collageView.setPuzzleLayout(layout);
        // Only the row matching the stored selection gets the accent line colour; every other row
        // uses the fixed grey.
        if (position == selectedPosition) {
            collageView.setLineColor(this.context.getResources().getColor(
                R.color.colorAccent));
        } else {
            collageView.setLineColor
                (Color.parseColor("#3F4652"));
        }
        // A new listener per bind captures this row's layout and position.
        holder.itemView.setOnClickListener(new PuzzleItemClickListener(this, layout, position));
        if (this.bitmaps != null) {
            int listSize = this.bitmaps.size();
            // With fewer bitmaps than areas, pictures are reused round-robin: 4 areas and 3
            // bitmaps add bitmaps 0, 1, 2, 0.
            if (layout.getAreaCount() > listSize) {
                for (int i = 0; i < layout.getAreaCount(); i = i + 1) {
                    collageView.addPiece((Bitmap) this.bitmaps.get(i % listSize));
                }
                // Returns so addPieces is not also called for this row.
                return;
            }
            collageView.addPieces(this.bitmaps);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View localView = ViewUtils.inflate(paramViewGroup, R.layout.item_puzzle, paramViewGroup, false);
        // context is captured here for the accent colour lookup in onBindViewHolder, so it stays
        // null until the first row is created.
        this.context = paramViewGroup.getContext();
        CollageViewHolder collageViewHolder = new CollageViewHolder(localView);
        // R.id.puzzle inside item_puzzle must be a SquareCollageView, or this cast fails.
        collageViewHolder.collageView = (SquareCollageView) localView.findViewById(R.id.puzzle);
        return collageViewHolder;
    }
}
