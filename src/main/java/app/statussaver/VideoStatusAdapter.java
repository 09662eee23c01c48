/*
 * Lists status videos for a RecyclerView and saves copies of them into the WPStatus folder. Each
 * bind loads the item's path into the thumbnail with Glide and attaches VideoClickListener twice
 * with the row position: action 0 on the thumbnail and 1 on the download area. saveStatus copies
 * the chosen item to a new WP-prefixed .mp4 and records the destination in lastFile, which the
 * listener reads to play the copy. On API 30 and later the copy goes through the content resolver
 * in saveVideoFromUri; before that it is a channel copy in copyFile. No constructor sets context
 * or items, so both must be assigned before use.
 */
package app.statussaver;

import utils.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Objects;

import model.VideoStatusItem;
import utils.ImageUtils;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class VideoStatusAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    public Context context;
    public ArrayList<VideoStatusItem> items;
    /**
     * Holds the destination of the latest save attempt. Each save overwrites it before copying, so
     * after a failed copy it names a file that may be missing or incomplete.
     */
    public File lastFile;

    @Override
    public final VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewUtils.inflate(viewGroup,R.layout.statussaver_video_item, viewGroup, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        videoViewHolder.thumbnail = view.findViewById(R.id.status_item);
        videoViewHolder.downloadLayout=view.findViewById(R.id.downloadme2);
        videoViewHolder.itemLayout=view.findViewById(R.id.itemRL);

        return videoViewHolder;
    }

    @Override
    public final void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {

        Glide.with(context).load(items.get(i).path).apply(new RequestOptions()).into(videoViewHolder.thumbnail);
        VideoClickListener videoClickListener=new VideoClickListener(this,i,0);
        videoViewHolder.thumbnail.setOnClickListener(videoClickListener);
        VideoClickListener videoClickListener2=new VideoClickListener(this,i,1);
        videoViewHolder.downloadLayout.setOnClickListener(videoClickListener2);
        videoViewHolder.itemLayout.setClipToOutline(true);

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    // Copies the file with channels, closing whatever was opened if the copy fails
    public static void copyFile(File file, File file2) throws IOException {
        File parentFile = file2.getParentFile();
        // Throws NullPointerException when the destination has no parent folder; saveStatus
        // catches it and returns false.
        Objects.requireNonNull(parentFile);
        if (!parentFile.exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        FileChannel source = new FileInputStream(file).getChannel();
        FileChannel destination = null;
        try {
            destination = new FileOutputStream(file2).getChannel();
            // Copies from position 0 for the source's full size in one transfer; unlike the image
            // adapter's version, no toast follows.
            destination.transferFrom(source, 0, source.size());
        } catch (Throwable th) {
            source.close();
            if (destination != null) {
                destination.close();
            }
            throw th;
        }
        source.close();
        destination.close();
    }

    public final String getSaveDirectory() {
        String str = ImageUtils.getBaseDir(this.context).getAbsolutePath() + "/WPStatus";
        File file = new File(str);
        if (!file.exists()) {
            // mkdir creates only the last level, so it succeeds only when the base directory
            // already exists.
            file.mkdir();
        }
        return str;
    }

    /**
     * Returns true once the copy finishes, and false after printing the trace of any exception,
     * including an index outside items.
     */
    public final boolean saveStatus(int i) {
        Throwable th;
        try {
            // Android 11 and later copy through the content resolver
            if (Build.VERSION.SDK_INT > 29) {
                // On this path, the stored path is parsed as a URI string rather than opened as a
                // file.
                return saveVideoFromUri(this.items.get(i).path, getSaveDirectory());
            }
            File file = new File(this.items.get(i).path);
            String saveDirectory = getSaveDirectory();
            // The name is WP plus the current milliseconds plus .mp4, so a clock reading of 123
            // gives WP123.mp4.
            String fileName = "WP" + System.currentTimeMillis() + ".mp4";
            this.lastFile = new File(saveDirectory, fileName);
            copyFile(file, this.lastFile);
            return true;
        }
        catch(Exception e)
        {
            th=e;
        }
        th.printStackTrace();
        return false;
    }

    public final boolean saveVideoFromUri(String sourceUri, String directory) {
        Context context = this.context;
        File file = new File(FileUtils.concat(FileUtils.newBuilder(directory), File.separator, "WP" + System.currentTimeMillis() + ".mp4"));
        this.lastFile = file;
        Uri fromFile = Uri.fromFile(file);
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse(sourceUri));
            OutputStream openOutputStream = context.getContentResolver().openOutputStream(fromFile, "w");
            byte[] buffer = new byte[1024];
            while (true) {
                // Copies in 1024-byte chunks until read returns no more bytes.
                int read = openInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                openOutputStream.write(buffer, 0, read);
            }
            openInputStream.close();
            openOutputStream.flush();
            openOutputStream.close();
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(fromFile);
            // Asks the media scanner to index the new video so galleries can list it.
            context.sendBroadcast(intent);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
