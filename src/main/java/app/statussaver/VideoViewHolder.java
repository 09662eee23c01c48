/*
 * Holds one video status row's thumbnail, download area and outer layout; VideoStatusAdapter
 * assigns these fields after construction, so they start null.
 */
package app.statussaver;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public VideoViewHolder(View view) {
        super(view);
    }
    public LinearLayoutCompat downloadLayout;

    public RelativeLayout itemLayout;
}
