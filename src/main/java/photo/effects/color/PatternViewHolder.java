/*
 * Holds the five views that PatternAdapter.onCreateViewHolder looks up, including the premium star
 * that its bind shows for indexes above 19.
 */
package photo.effects.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PatternViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView premiumStar;
    public TextView label;
    public ImageView thumbnail;
    public LinearLayout overlay;

    public PatternViewHolder(View view) {
        super(view);
    }
}
