package app.gallery;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

/**
 * Glide load callback for remote thumbnails. Kind 0 pairs with FilterAdapter/FilterViewHolder,
 * kind 1 with LeakAdapter/LeakViewHolder, and any other kind with
 * ThumbnailAdapter/ThumbnailViewHolder.
 */
public final class BitmapLoadListener implements loading.LoadListener {
   public final int kind;
   public final File file;
   public final RecyclerView.ViewHolder holder;
   public final RecyclerView.Adapter adapter;

   public BitmapLoadListener(RecyclerView.Adapter adapter, File file, RecyclerView.ViewHolder viewHolder, int i) {
      this.kind = i;
      this.adapter = adapter;
      this.file = file;
      this.holder = viewHolder;
   }

   @Override
   public final void onResourceReady(Object bitmap, Object obj2, targets.LoadTarget target, datasource.DataOrigin origin, boolean z) {
      switch (kind) {
         case 0:
            saveBitmap((Bitmap) bitmap);
            return;
         case 1:
            saveBitmap((Bitmap) bitmap);
            return;
         default:
            saveBitmap((Bitmap) bitmap);
      }
   }

   @Override
   public final void onLoadFailed() {
      switch (kind) {
         case 0:
            ((FilterViewHolder) holder).progress.setVisibility(8);
            return;
         case 1:
            ((LeakViewHolder) holder).progress.setVisibility(8);
            return;
         default:
      }
   }

   /**
    * Save errors are only logged and the spinner is hidden either way. When saving fails, the
    * cache file may be absent, so the next bind downloads again.
    */
   public final void saveBitmap(Bitmap bitmap) {
      switch (kind) {
         case 0:
            try {
               ((FilterAdapter) adapter).saveFilterBitmap(bitmap, file);
            } catch (IOException e) {
               e.printStackTrace();
            }

            ((FilterViewHolder) holder).progress.setVisibility(8);
            break;
         case 1:
            try {
               LeakAdapter.saveLeakBitmap ((LeakAdapter)adapter, bitmap, file);
            } catch (IOException e) {
               e.printStackTrace();
            }

            ((LeakViewHolder) holder).progress.setVisibility(8);
            break;
         default:
            try {
               ((ThumbnailAdapter) adapter).saveBitmap(bitmap, file);
               file.getPath();
            } catch (IOException e) {
               e.getMessage();
               e.printStackTrace();
            }

            ((ThumbnailViewHolder) holder).progress.setVisibility(8);
      }
   }
}
