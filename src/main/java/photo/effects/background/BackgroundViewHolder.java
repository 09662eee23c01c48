/*
 * Holds the views of one background row; BackgroundAdapter.onCreateViewHolder fills every field
 * after construction, and HideViewRunnable later reaches progressBar through ImageLoadCallback.
 */
package photo.effects.background;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public ImageView effectImage;

    public ProgressBar progressBar;

    public TextView label;

    public ImageView premiumStar;

    public LinearLayout overlay;

    public RelativeLayout container;


    public BackgroundViewHolder(View view) {
        super(view);
    }
}
