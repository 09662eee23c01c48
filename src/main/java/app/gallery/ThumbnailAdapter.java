package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import selection.ValueSelectListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * A strip of thumbnails given as asset paths or URLs. A URL thumbnail is fetched once and kept as
 * a JPEG in folder (named after its position); a tap reports the position to listener.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {
    public final Context context;
    public final ArrayList<String> thumbs;
    public final File folder;
    public final ValueSelectListener listener;

    public ThumbnailAdapter(Context context, ArrayList<String> thumbs, File folder, ValueSelectListener listener) {
        this.context = context;
        this.thumbs = thumbs;
        this.folder = folder;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.thumbs.size();
    }

    @Override
    public final ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_thumbnail, parent, false));
    }

    @Override
    public final void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        String thumb = this.thumbs.get(position);
        // The spinner is shown on every bind because a recycled holder may still be hidden from an
        // earlier bind. Each branch that finishes its load here hides it again.
        holder.progress.setVisibility(View.VISIBLE);
        if (thumb.contains("://") && !thumb.startsWith("file://")) {
            // The cache name depends only on position: the third entry always uses thumb_2. The
            // cache stays correct only while the list keeps the same order.
            File file = new File(this.folder, "thumb_" + position);
            if (file.exists()) {
                Glide.with(this.context).load(file.getPath()).into(holder.image);
                holder.progress.setVisibility(View.GONE);
            } else {
                // mkdirs makes sure the folder exists for the cached file and does nothing if it
                // is already there.
                this.folder.mkdirs();
                // The spinner is not hidden in this branch. error1 is drawn if the fetch fails.
                Glide.with(this.context).asBitmap().load(thumb).error(R.drawable.error1)
                        .listener(new BitmapLoadListener(this, file, holder, 2)).into(holder.image);
            }
        } else {
            Glide.with(this.context).load(StickerItemAdapter.toLoadPath(thumb)).into(holder.image);
            holder.progress.setVisibility(View.GONE);
        }
        holder.image.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    /**
     * Writes the thumbnail as a JPEG at quality 50.
     */
    public final void saveBitmap(Bitmap bitmap, File file) throws IOException {
        // A missing folder or an unwritable file throws here, before anything is compressed, and
        // the IOException goes to the caller.
        FileOutputStream stream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.flush();
        } finally {
            // finally closes the stream even when compress or flush throws, so no file handle
            // stays open.
            stream.close();
        }
    }
}
