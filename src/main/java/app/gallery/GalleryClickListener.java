/*
 * Handles clicks on a gallery row, with the action chosen by kind: 0 opens ImageviewActivity for
 * the image, 1 asks for confirmation before deleting it, and any other kind asks whether to set it
 * as wallpaper. The image is looked up in GalleryAdapter's images list using the holder's adapter
 * position at click time, not an index fixed at bind time.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import photo.editor.oldify.activities.ImageviewActivity;

import holder.BitmapHolder;

public final class GalleryClickListener implements View.OnClickListener {
   public final GalleryViewHolder holder;
   public final GalleryAdapter adapter;
   public final int kind;

   public GalleryClickListener(GalleryAdapter adapter, GalleryViewHolder holder, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.holder = holder;
   }

   /**
    * A null intent is ignored instead of being passed to startActivity.
    */
   public static void startActivitySafely(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      if(intent == null) {
         return;
      }
      context.startActivity(intent);
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         // The path reaches ImageviewActivity through the static BitmapHolder.imagePath field, so
         // it is set before the activity is started.
         BitmapHolder.imagePath = (String) this.adapter.images.get(this.holder.getAdapterPosition());
         Context context = this.adapter.context;
         Intent intent = new Intent(context, ImageviewActivity.class);
         startActivitySafely(context, intent);
         return;
      case 1:
         GalleryAdapter galleryAdapter = this.adapter;
         int position = this.holder.getAdapterPosition();
         Context dialogContext = galleryAdapter.context;
         AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
         builder.setMessage("Opps ! Are You Sure On Deleting This Image ?");
         // The position is fixed here. DeleteConfirmListener reads the list at that position only
         // when YES is tapped.
         builder.setPositiveButton("YES", new DeleteConfirmListener(galleryAdapter, position));
         builder.setNegativeButton("NO", new DialogClickListener(0));
         builder.show();
         return;
      default:
         String path = (String)this.adapter.images.get(this.holder.getAdapterPosition());
         Context wallpaperContext = this.adapter.context;
         AlertDialog.Builder wallpaperBuilder = new AlertDialog.Builder(wallpaperContext);
         wallpaperBuilder.setMessage("Do You Wanna Set This Image As Wallpaper?");
         wallpaperBuilder.setPositiveButton("Yes", new listeners.PositiveButtonListener(this.adapter, 1, path));
         wallpaperBuilder.setNegativeButton("No", new DialogClickListener(1));

         // Showing a dialog whose window token is no longer valid throws BadTokenException. In
         // that case the user gets a toast instead of a crash.
         try {
            wallpaperBuilder.show();
         } catch (WindowManager.BadTokenException e) {
            Toast.makeText(wallpaperContext, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
         }
      }
   }
}
