/*
 * Holds one saved-status row's views for VideoStatusGridAdapter: thumbnail, play badge, delete and
 * download buttons, download area and outer layout. All of them are null until that adapter
 * assigns them.
 */
package app.statussaver;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class VideoStatusViewHolder extends RecyclerView.ViewHolder {
    public ImageView deleteButton,thumbnail,playButton;

    public VideoStatusViewHolder(View view) {
        super(view);
    }
    public LinearLayoutCompat downloadLayout;

    public ImageView downloadButton;
    public RelativeLayout itemLayout;

}
