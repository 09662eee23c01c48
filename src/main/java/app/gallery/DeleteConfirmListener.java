/*
 * Handles the positive button of the delete dialog that GalleryClickListener builds. It deletes
 * the image at position in GalleryAdapter's images list from disk, removes the entry from the list
 * and refreshes the grid. Once the list is empty, MyCollection is switched to its empty layout.
 */
package app.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import callbacks.ViewCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import photo.editor.oldify.activities.MyCollection;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
   public final GalleryAdapter adapter;
   public final int position;

   public DeleteConfirmListener(GalleryAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int pos = this.position;
      GalleryAdapter context = this.adapter;
      ViewCallback callback = context.callback;
      ArrayList images = context.images;

      File file;
      // A stale position throws IndexOutOfBoundsException, for example position 3 when only 3
      // images remain. In that case the grid is only refreshed, and the empty layout is shown if
      // nothing is left.
      try {
         file = new File((String)images.get(pos));
      } catch (IndexOutOfBoundsException e) {
         context.notifyDataSetChanged();
         if (images.size() == 0) {
            ((MyCollection) callback).noImageLayout.setVisibility(View.VISIBLE);
            ((MyCollection) callback).recyclerView.setVisibility(View.GONE);
         }
         return;
      }

      if(file.exists()) {
         new File((String) images.get(pos)).getAbsoluteFile().delete();
      }

      if(file.exists()) {
         file.delete();
      }

      // Fall back to the canonical path and then to app-private storage if the file is still there.
      if(file.exists()) {
         try {
            file.getCanonicalFile().delete();
         } catch (IOException e) {
            e.printStackTrace();
         }

         if(file.exists()) {
            context.context.deleteFile(file.getName());
         }
      }

      // Asks the media scanner to rescan the path so gallery apps drop the deleted file. The list
      // entry is removed only after all the delete attempts above.
      context.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
      images.remove(pos);
      context.notifyDataSetChanged();
      if (images.size() == 0) {
         ((MyCollection) callback).noImageLayout.setVisibility(View.VISIBLE);
         ((MyCollection) callback).recyclerView.setVisibility(View.GONE);
      }

   }
}
