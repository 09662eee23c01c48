/*
 * RecyclerView adapter for the leak picker, built like the filter adapter but over LeakItem
 * entries; rows report their index through the hosting context's SelectionListener. Indices 0 to
 * 44 show bundled asset thumbnails. Higher indices show a badge and use a thumb_ file in the
 * hidden .leaks folder. When that file is missing, Glide downloads the bitmap and
 * BitmapLoadListener saves it through saveLeakBitmap. The static selectedIndex, written by
 * ItemClickListener kind 1, marks the highlighted row.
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

import models.LeakItem;

import utils.ImageUtils;

import com.bumptech.glide.request.RequestOptions;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class LeakAdapter extends RecyclerView.Adapter {
   /**
    * Shared by all instances. It starts at 0, which highlights the None row.
    */
   public static int selectedIndex = 0;
   public final Context context;
   public final File folder;
   public final ArrayList items;
   public final SelectionListener listener;

   public LeakAdapter(Context context, ArrayList items) {
      this.context = context;
      this.items = items;
      // Cast immediately, so the context must implement SelectionListener.
      this.listener = (SelectionListener) context;
      this.folder = new File(ImageUtils.getBaseDir(context), ".leaks");
      this.folder.mkdirs();
   }

   /**
    * Static, and takes the adapter explicitly because BitmapLoadListener calls it. It compresses
    * the bitmap to a JPEG at quality 50, closes the stream and queues a media scan tagged kind 1.
    * On any failure it shows a toast, closes the stream and throws a new IOException without the
    * cause.
    */
   public static void saveLeakBitmap(LeakAdapter adapter, Bitmap bitmap, File file) throws IOException {
      Context context = adapter.context;
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try {
         bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
         fileOutputStream.flush();
         fileOutputStream.close();
         MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, new MediaScanListener(1));
      } catch (Exception e) {
         Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
         fileOutputStream.close();
         throw new IOException();
      }

   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View view = ViewUtils.inflate(viewGroup, R.layout.item_effects, viewGroup, false);
      LeakViewHolder viewHolder = new LeakViewHolder(view);
      viewHolder.badge = (ImageView)view.findViewById(R.id.primiumstar);
      viewHolder.progress = (ProgressBar)view.findViewById(R.id.itemloadprogressbas);
      viewHolder.thumbnail = (ImageView)view.findViewById(R.id.effectitemimg);
      viewHolder.label = (TextView)view.findViewById(R.id.filtertext);
      viewHolder.overlay = (LinearLayout)view.findViewById(R.id.mainItemRVOverlay);
      viewHolder.container = (RelativeLayout)view.findViewById(R.id.mainItemRV);
      return viewHolder;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      LeakViewHolder viewHolder1 = (LeakViewHolder)viewHolder;
      // Stays visible until a branch below hides it. For a download, it stays until
      // BitmapLoadListener finishes.
      viewHolder1.progress.setVisibility(View.VISIBLE);
      int selected = selectedIndex;
      LinearLayout overlay = viewHolder1.overlay;
      TextView label = viewHolder1.label;
      Context context = this.context;
      // There are only two styles. The selected row gets the accent background, white text and the
      // overlay; every other row gets a white background and dark text.
      if (selected == i) {
         label.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
         label.setTextColor(context.getResources().getColor(R.color.white));
         overlay.setVisibility(View.VISIBLE);
      } else {
         label.setBackgroundColor(context.getResources().getColor(R.color.white));
         label.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
         overlay.setVisibility(View.GONE);
      }

      ProgressBar progress = viewHolder1.progress;
      ImageView badge = viewHolder1.badge;
      ImageView thumbnail = viewHolder1.thumbnail;
      ArrayList items = this.items;
      String thumbPath;
      // Bundled leaks load from assets; the rest are fetched once and cached as thumbnails.
      if (i <= 44) {
         badge.setVisibility(View.GONE);
         // Row 0 is labelled None whatever its item name is.
         if (i == 0) {
            label.setText("None");
         } else {
            label.setText(((LeakItem)items.get(i)).name);
         }

         thumbPath = ((LeakItem)items.get(i)).assetPath;
         Glide.with(context)
                 .load("file:///android_asset/" + thumbPath)
                 .apply(new RequestOptions()).into(thumbnail);
         progress.setVisibility(View.GONE);
      } else {
         label.setText(((LeakItem)items.get(i)).name);
         File folder = this.folder;
         // Ensures the folder exists at bind time as well as in the constructor. It has no effect
         // if the folder is already there.
         folder.mkdirs();
         badge.setVisibility(View.VISIBLE);
         File file = new File(folder, "thumb_" + ((LeakItem)items.get(i)).name);
         thumbPath = ((LeakItem)items.get(i)).url;
         // A cached thumbnail loads straight from disk, with the error drawable as a fallback.
         // Otherwise the url is fetched as a bitmap, and BitmapLoadListener kind 1 saves it via
         // saveLeakBitmap and casts the holder to LeakViewHolder.
         if (file.exists()) {
            ((RequestBuilder) Glide.with(context)
                    .load(file.getPath())
                    .error(R.drawable.error1))
                    .apply(new RequestOptions())
                    .into(thumbnail);
            progress.setVisibility(View.GONE);
         } else {
            ((RequestBuilder) Glide.with(context)
                    .asBitmap()
                    .load(thumbPath)
                    .error(R.drawable.error1))
                    .listener(new BitmapLoadListener(this, file, viewHolder, 1))
                    .into(thumbnail);
         }
      }

      // With kind 1, ItemClickListener calls onLeakSelected and then stores i in selectedIndex.
      // The index is fixed at bind time.
      thumbnail.setOnClickListener(new ItemClickListener(this, i, 1));
      viewHolder1.container.setClipToOutline(true);

   }
}
