/*
 * Holder for one leak row. LeakAdapter.onCreateViewHolder fills every field from the item_effects
 * layout right after construction, so the fields stay null until then.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LeakViewHolder extends RecyclerView.ViewHolder {
   public ImageView badge;
   public RelativeLayout container;
   public TextView label;
   public LinearLayout overlay;
   public ProgressBar progress;
   public ImageView thumbnail;

   public LeakViewHolder(View view) {
      super(view);
   }
}
