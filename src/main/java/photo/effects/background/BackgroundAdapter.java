/*
 * Shows background choices in a RecyclerView, each row with a label, a selection highlight and a
 * premium star. onCreateViewHolder inflates item_effects and looks up the BackgroundViewHolder
 * views once, and onBindViewHolder fills them on every bind. The first three items load from
 * bundled assets and hide their spinner at once. Later items load from their path through Glide,
 * and ImageLoadCallback hides the spinner when the load succeeds or fails. The selection is a
 * static index shared by every instance, and taps go to ItemClickListener.
 */
package photo.effects.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import utils.ViewUtils;

import model.BackgroundItem;

import blender.VisibilityListener;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import utils.ImageUtils;

import app.gallery.ItemClickListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every BackgroundAdapter reads and writes the same value; starting at 0 makes the
     * first row show as selected until something changes it.
     */
    public static int selectedPosition = 0;

    public final Context context;
    public final ArrayList items;

    /**
     * The context must implement VisibilityListener, or the constructor throws ClassCastException.
     */
    public final VisibilityListener listener;
    public final File cacheDir;

    public BackgroundAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        this.listener = (VisibilityListener) context;
        // The mkdirs result is ignored, and onBindViewHolder calls it again before each remote
        // load.
        cacheDir = new File(ImageUtils.getBaseDir(context), ".bgs");
        cacheDir.mkdirs();

    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        BackgroundViewHolder viewHolder = (BackgroundViewHolder) viewholder;

        // Shown on every bind because a recycled holder may still have the spinner hidden from an
        // earlier row.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        LinearLayout overlay = viewHolder.overlay;
        TextView label = viewHolder.label;

        // Both branches set the label colors and the overlay, so a recycled holder does not keep
        // another row's highlight.
        if (selectedPosition == position) {
            label.setBackgroundColor(this.context.getResources().getColor(R.color.colorAccent));
            label.setTextColor(this.context.getResources().getColor(R.color.white));
            overlay.setVisibility(View.VISIBLE);
        } else {
            label.setBackgroundColor(this.context.getResources().getColor(R.color.white));
            label.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            overlay.setVisibility(View.GONE);
        }

        ImageView primiumstar = viewHolder.premiumStar;
        ImageView imageView = viewHolder.effectImage;

        // The first three backgrounds are bundled assets; the rest show a premium star.
        if (position <= 2) {
            primiumstar.setVisibility(View.GONE);

            label.setText(((BackgroundItem)this.items.get(position)).title);

            // This asset request has no listener, so the spinner is hidden right after the request
            // is queued rather than when the image arrives.
            Glide.with(this.context)
                    .load("file:///android_asset/" + ((BackgroundItem)this.items.get(position)).imagePath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);

            viewHolder.progressBar.setVisibility(View.GONE);
        } else
            {
            primiumstar.setVisibility(View.VISIBLE);
            // Numbered from one, so position 3 is labelled "BG-4".
            label.setText("BG-" + (position + 1));
            this.cacheDir.mkdirs();
            ((RequestBuilder) Glide.with(this.context)
                    .load(((BackgroundItem)this.items.get(position)).imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new ImageLoadCallback(this, 0, viewHolder))
                    .into(imageView);

        }
        // A new listener is made on each bind so it captures this row's position, together with
        // the adapter and code 5.
        imageView.setOnClickListener(new ItemClickListener(this, position, 5));
        viewHolder.container.setClipToOutline(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewUtils.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
        BackgroundViewHolder viewHolder = new BackgroundViewHolder(view);
        viewHolder.progressBar = view.findViewById(R.id.itemloadprogressbas);
        viewHolder.premiumStar = (ImageView)view.findViewById(R.id.primiumstar);
        viewHolder.effectImage = (ImageView)view.findViewById(R.id.effectitemimg);
        viewHolder.label = (TextView)view.findViewById(R.id.filtertext);
        viewHolder.overlay = (LinearLayout)view.findViewById(R.id.mainItemRVOverlay);
        viewHolder.container = (RelativeLayout)view.findViewById(R.id.mainItemRV);
        return viewHolder;
    }
}
