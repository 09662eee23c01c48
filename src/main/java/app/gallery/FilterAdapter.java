/*
 * RecyclerView adapter for the filter picker: each row shows a FilterItem's thumbnail and name and
 * reports its index through the hosting context, which must implement SelectionListener. Indices 0
 * to 32 load thumbnails from the app's assets. Higher indices first look for a cached copy in a
 * hidden .filters folder. If there is none, Glide downloads the bitmap and BitmapLoadListener
 * calls saveFilterBitmap to write the cache. The static selectedIndex, set by ItemClickListener,
 * decides which row is highlighted.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import utils.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import model.FilterItem;

import utils.ImageUtils;

import com.bumptech.glide.request.RequestOptions;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class FilterAdapter extends RecyclerView.Adapter {
   /**
    * Static, so every FilterAdapter instance shares it and it keeps its value when the adapter is
    * recreated. Row 0 is selected by default.
    */
   public static int selectedIndex = 0;
   public final Context context;
   public final File folder;
   public final ArrayList items;
   public final SelectionListener listener;

   public FilterAdapter(Context context, ArrayList items) {
      this.context = context;
      this.items = items;
      // Cast at construction, so a context that does not implement SelectionListener fails here
      // with ClassCastException.
      this.listener = (SelectionListener) context;
      this.folder = new File(ImageUtils.getBaseDir(context), ".filters");
      // Created up front so that cache files can be checked in onBindViewHolder and written in
      // saveFilterBitmap under an existing directory.
      this.folder.mkdirs();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = ViewUtils.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
      FilterViewHolder viewHolder = new FilterViewHolder(view);
      viewHolder.progress = (ProgressBar)view.findViewById(R.id.itemloadprogressbas);
      viewHolder.badge = (ImageView)view.findViewById(R.id.primiumstar);
      viewHolder.thumbnail = (ImageView)view.findViewById(R.id.effectitemimg);
      viewHolder.label = (TextView)view.findViewById(R.id.filtertext);
      viewHolder.overlay = (LinearLayout)view.findViewById(R.id.mainItemRVOverlay);
      viewHolder.container = (RelativeLayout)view.findViewById(R.id.mainItemRV);
      return viewHolder;
   }

   /**
    * Writes the bitmap as a JPEG at quality 50 to file and asks the media scanner to index it with
    * a kind 0 listener. Any failure after the stream opens shows a toast, closes the stream and
    * throws a plain IOException, which BitmapLoadListener prints.
    */
   public final void saveFilterBitmap(Bitmap bitmap, File file) throws IOException {
      Context context;
      FileOutputStream fileOutputStream;
      context = this.context;
      fileOutputStream = new FileOutputStream(file);
      try {
         bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
         fileOutputStream.flush();
         fileOutputStream.close();
         MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(0));
      } catch (Exception e) {
         Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
         fileOutputStream.close();
         throw new IOException();
      }

   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      FilterViewHolder viewHolder1 = (FilterViewHolder)viewHolder;
      // Shown while binding. Each branch below hides it, but the download branch waits until
      // BitmapLoadListener reports success or failure.
      viewHolder1.progress.setVisibility(View.VISIBLE);
      int selected = selectedIndex;
      LinearLayout overlay = viewHolder1.overlay;
      TextView label = viewHolder1.label;
      Context context = this.context;
      // The selected row gets the accent label colour, white text and a visible overlay. Every
      // other row gets a white label, dark text and a hidden overlay.
      if (selected == i) {
         label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
         label.setTextColor(this.context.getResources().getColor(R.color.white));
         overlay.setVisibility(View.VISIBLE);
      } else if (selected == 0) {
         label.setBackgroundColor(context.getResources().getColor(R.color.white));
         label.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
         overlay.setVisibility(View.GONE);
      } else {
         label.setBackgroundColor(context.getResources().getColor(R.color.white));
         label.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
         overlay.setVisibility(View.GONE);
      }

      ProgressBar progress = viewHolder1.progress;
      ImageView badge = viewHolder1.badge;
      ImageView thumbnail = viewHolder1.thumbnail;
      ArrayList items = this.items;
      String thumbUrl;
      // Bundled filters load from assets; the rest are fetched once and cached as thumbnails.
      if (i <= 32) {
         badge.setVisibility(View.GONE);
         if (i == 0) {
            label.setText("None");
         } else {
            label.setText(((FilterItem)items.get(i)).name);
         }

         thumbUrl = ((FilterItem)items.get(i)).thumbPath;
         Glide.with(context)
                 .load("file:///android_asset/" + thumbUrl)
                 .apply(new RequestOptions()).into(thumbnail);
         progress.setVisibility(View.GONE);
      } else {
         badge.setVisibility(View.VISIBLE);
         label.setText(((FilterItem)items.get(i)).name);
         File folder = this.folder;
         folder.mkdirs();
         // The cache name comes only from the item name, so two items with the same name share one
         // cached thumbnail.
         File file = new File(folder, "thumb_" + ((FilterItem)items.get(i)).name);
         thumbUrl = ((FilterItem)items.get(i)).thumbPath;
         if (file.exists()) {
            Glide.with(context)
                    .load(file.getPath())
                    .apply(new RequestOptions())
                    .into(thumbnail);
            progress.setVisibility(View.GONE);
         } else {
            ((RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .load(thumbUrl)
                    .error(R.drawable.error1))
                    .listener(new BitmapLoadListener(this, file, viewHolder, 0))
                    .into(thumbnail);
         }
      }

      // The listener captures i at bind time. Kind 0 tells ItemClickListener to treat the adapter
      // as a FilterAdapter.
      thumbnail.setOnClickListener(new ItemClickListener(this, i, 0));
      viewHolder1.container.setClipToOutline(true);

   }
}
