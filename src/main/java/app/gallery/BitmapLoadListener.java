/*
 * Glide callback for a thumbnail that one of three adapters downloads as a bitmap. Kind 0 pairs
 * with FilterAdapter and FilterViewHolder, kind 1 with LeakAdapter and LeakViewHolder, and any
 * other kind with ThumbnailAdapter and ThumbnailViewHolder. On success the bitmap goes to that
 * adapter's save method to be cached in file. Whether the load succeeds or fails, the row's
 * progress bar is hidden. Both callbacks return false, so Glide still puts the loaded image or
 * error drawable on the target itself.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;

public final class BitmapLoadListener implements RequestListener<Bitmap> {
   /**
    * Chooses which adapter and view holder types the casts use. It must match the concrete objects
    * passed in, or the casts throw ClassCastException.
    */
   public final int kind;
   public final File file;
   public final RecyclerView.ViewHolder holder;
   public final RecyclerView.Adapter adapter;

   public BitmapLoadListener(RecyclerView.Adapter adapter, File file, RecyclerView.ViewHolder viewHolder, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.file = file;
      this.holder = viewHolder;
   }

   @Override
   public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource origin, boolean isFirstResource) {
      switch (kind) {
         case 0:
            saveBitmap(bitmap);
            return false;
         case 1:
            saveBitmap(bitmap);
            return false;
         default:
            saveBitmap(bitmap);
      }
      return false;
   }

   @Override
   public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
      switch (kind) {
         case 0:
            ((FilterViewHolder) holder).progress.setVisibility(View.GONE);
            return false;
         case 1:
            ((LeakViewHolder) holder).progress.setVisibility(View.GONE);
            return false;
         default:
            ((ThumbnailViewHolder) holder).progress.setVisibility(View.GONE);
      }
      return false;
   }

   /**
    * Writes the bitmap to file through the adapter, then hides the progress bar. The bar is hidden
    * even when the write threw IOException, which is only printed.
    */
   public final void saveBitmap(Bitmap bitmap) {
      switch (kind) {
         case 0:
            try {
               ((FilterAdapter) adapter).saveFilterBitmap(bitmap, file);
            } catch (IOException e) {
               e.printStackTrace();
            }

            ((FilterViewHolder) holder).progress.setVisibility(View.GONE);
            break;
         case 1:
            try {
               LeakAdapter.saveLeakBitmap ((LeakAdapter)adapter, bitmap, file);
            } catch (IOException e) {
               e.printStackTrace();
            }

            ((LeakViewHolder) holder).progress.setVisibility(View.GONE);
            break;
         default:
            try {
               ((ThumbnailAdapter) adapter).saveBitmap(bitmap, file);
               file.getPath();
            } catch (IOException e) {
               e.getMessage();
               e.printStackTrace();
            }

            ((ThumbnailViewHolder) holder).progress.setVisibility(View.GONE);
      }
   }
}
