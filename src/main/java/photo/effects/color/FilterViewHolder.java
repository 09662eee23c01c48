/*
 * Holds the views that ColorFilterAdapter.onCreateViewHolder looks up once and onBindViewHolder
 * updates for each tile.
 */
package photo.effects.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout overlay;

    public TextView label;

    public ImageView thumbnail;

    public RelativeLayout container;


    public FilterViewHolder(View view) {
        super(view);
    }
}
