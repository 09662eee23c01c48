/*
 * Holds one list row's collage preview, which the adapter sets right after inflating the row
 * layout.
 */
package app.collage.puzzle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import photo.editor.oldify.CustomCollage.SquareCollageView;

public final class CollageViewHolder extends RecyclerView.ViewHolder {
    public SquareCollageView collageView;

    public CollageViewHolder(View paramView) {
        super(paramView);
    }
}
