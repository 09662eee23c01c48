/*
 * Lists status images for a RecyclerView and saves copies of them. Each bind loads a path from
 * paths into the row's thumbnail with Glide. It attaches ImageClickListener to the thumbnail and
 * ItemClickListener to the download area, and both hold this adapter and the row position. No
 * constructor sets context or paths, so both must be assigned before the adapter is attached.
 * Saves go to the WPStatus folder from getSaveDirectory, either through a channel copy in copyFile
 * or through a content-resolver stream copy in saveImage.
 */
package app.statussaver;

import utils.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ItemClickListener;

import com.bumptech.glide.Glide;
import utils.ViewUtils;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import utils.ImageUtils;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class ImageStatusAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public Context context;
    public ArrayList<String> paths;

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewUtils.inflate(viewGroup, R.layout.statussaver_item, viewGroup, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        // Holder fields are filled here rather than in the holder's constructor, so they stay null
        // until this runs.
        imageViewHolder.thumbnail = (ImageView) view.findViewById(R.id.status_item);
        imageViewHolder.downloadLayout=view.findViewById(R.id.downloadme);
        imageViewHolder.itemLayout=view.findViewById(R.id.itemRL);

        return imageViewHolder;
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder imageViewHolder,  int i) {
        Glide.with(context).load(paths.get(i)).apply(new RequestOptions()).into(imageViewHolder.thumbnail);
        // New listeners are made on every bind with the current position fixed in them, so a
        // recycled row does not keep its old index.
        ImageClickListener viewOnClickListener=new ImageClickListener(this,i);
        imageViewHolder.thumbnail.setOnClickListener(viewOnClickListener);
        ItemClickListener itemClickListener=new ItemClickListener(this,i,11);
        imageViewHolder.downloadLayout.setOnClickListener(itemClickListener);
        // Clips the row to its outline so the thumbnail follows the shape of the row's background.
        imageViewHolder.itemLayout.setClipToOutline(true);

    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }

    // Copies the file with channels, closing whatever was opened if the copy fails
    public final void copyFile(File file, File file2) throws IOException {
        FileChannel fileChannel;
        FileChannel fileChannel2 = null;
        // A destination with no parent makes getParentFile return null, and this line then throws.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        fileChannel = new FileInputStream(file).getChannel();
        try {
            fileChannel2 = new FileOutputStream(file2).getChannel();
            fileChannel2.transferFrom(fileChannel, 0, fileChannel.size());
        } catch (Throwable th) {
            fileChannel.close();
            if (fileChannel2 != null) {
                fileChannel2.close();
            }
            throw th;
        }
        fileChannel.close();
        fileChannel2.close();
        // Reached only when the transfer and both closes succeed.
        Toast.makeText(this.context, "Image Is Saved", Toast.LENGTH_SHORT).show();
    }

    public final String getSaveDirectory() {
        String str = ImageUtils.getBaseDir(this.context).getAbsolutePath() + "/WPStatus";
        File file = new File(str);
        if (!file.exists()) {
            // mkdir creates only the last level, so it succeeds only when the base directory
            // already exists; the path is returned either way.
            file.mkdir();
        }
        return str;
    }

    /**
     * Returns true after the full copy and the scan request, and false on any IOException, whose
     * trace is printed.
     */
    public final boolean saveImage(String sourceUri, String directory) {
        Context context = this.context;
        // The name is WP plus the current milliseconds plus .jpg, so a clock reading of 123 gives
        // WP123.jpg inside directory.
        Uri fromFile = Uri.fromFile(new File(FileUtils.concat(FileUtils.newBuilder(directory), File.separator, "WP" + System.currentTimeMillis() + ".jpg")));
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse(sourceUri));
            OutputStream openOutputStream = context.getContentResolver().openOutputStream(fromFile, "w");
            byte[] buffer = new byte[1024];
            while (true) {
                int read = openInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                openOutputStream.write(buffer, 0, read);
            }
            openInputStream.close();
            openOutputStream.flush();
            openOutputStream.close();
            // Asks the media scanner to index the new image so galleries can list it.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(fromFile);
            context.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
