/*
 * Holds the four views that ColorBlendAdapter.onCreateViewHolder fills after construction and
 * onBindViewHolder updates on each bind.
 */
package photo.effects.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public ImageView thumbnail;

    public LinearLayout overlay;

    public RelativeLayout container;

    public ColorItemViewHolder(View view) {
        super(view);
    }
}
