/*
 * Holds one image status row's thumbnail, download area and outer layout; ImageStatusAdapter fills
 * these fields after construction, so they start null.
 */
package app.statussaver;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageViewHolder(View view) {
        super(view);
    }
    public LinearLayoutCompat downloadLayout;

    public RelativeLayout itemLayout;

}
