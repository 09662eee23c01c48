/*
 * Handles clicks on rows of VideoStatusGridAdapter, and action picks the response. 0 deletes the
 * item's file and rebuilds the list, 1 opens the item in PlayVideoActivity or ImageviewActivity,
 * and any other value shares it through a chooser. The listener keeps the adapter and the row
 * position it was bound with, and it reads the item list, context and SavedStatusFragment from
 * that adapter. Viewers receive the path through static fields that are set just before the
 * activity starts.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import fragments.SavedStatusFragment;
import model.StatusItem;
import photo.editor.oldify.WpStatusSaver.PlayVideoActivity;
import photo.editor.oldify.activities.ImageviewActivity;
import holder.BitmapHolder;

public final class StatusItemClickListener implements View.OnClickListener {

    public final VideoStatusGridAdapter adapter;
    public final int position;

    /**
     * 0 deletes, 1 opens and any other value shares; the adapter sets it per button.
     */
    public final int action;
    public StatusItemClickListener(VideoStatusGridAdapter adapter, int position,int action) {
        this.action=action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                ArrayList<StatusItem> items = adapter.items;
                Context context = adapter.context;
                SavedStatusFragment savedStatusFragment = adapter.callback;
                // Without a fragment callback, a delete click does nothing.
                if (savedStatusFragment != null) {
                    try {
                        // Deletion is tried in steps, each only if the file still exists: by
                        // absolute path, by the File itself, by canonical path, and last by name
                        // in the app's private files directory through Context.deleteFile.
                        File file = new File(items.get(position).path);
                        boolean exists = file.exists();
                        if (exists) {
                            new File(items.get(position).path).getAbsoluteFile().delete();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                        if (file.exists()) {
                            try {
                                file.getCanonicalFile().delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (file.exists()) {
                                context.deleteFile(file.getName());
                            }
                        }
                        // The scan request for the removed path lets the media store drop its
                        // entry.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        ArrayList<StatusItem> remainingItems = savedStatusFragment.statusItems;
                        // Removing an item shifts every later index down by one. A new adapter is
                        // installed below so that each row is rebound with listeners holding the
                        // updated positions.
                        remainingItems.remove(position);
                        VideoStatusGridAdapter videoStatusGridAdapter = new VideoStatusGridAdapter(savedStatusFragment.getContext(), remainingItems, savedStatusFragment);
                        savedStatusFragment.recyclerView.setAdapter(videoStatusGridAdapter);
                        return;
                    } catch (IndexOutOfBoundsException e) {
                        Toast.makeText(context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(context, "Something Went Wrong Sorry ..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (adapter.items.get(position).isVideo) {
                    // The player reads its path from this static field, so it must be set before
                    // the activity starts.
                    PlayVideoActivity.videoPath = adapter.items.get(position).path;
                    Context videoContext = adapter.context;
                    startActivitySafely(videoContext, new Intent(videoContext, PlayVideoActivity.class));
                    return;
                }
                BitmapHolder.imagePath = adapter.items.get(position).path;
                Context imageContext = adapter.context;
                startActivitySafely(imageContext, new Intent(imageContext, ImageviewActivity.class));
                return;
            default:
                Context shareContext = adapter.context;
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The authority is the package name plus .provider and must match a
                    // FileProvider the app declares; otherwise this throws and the catch below
                    // shows a toast.
                    Uri uri = FileProvider.getUriForFile(shareContext, shareContext.getPackageName() + ".provider", new File(adapter.items.get(position).path));
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_STREAM,uri);
                    // Lets the chosen app read the content URI without holding file permissions.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivitySafely(shareContext, Intent.createChooser(intent, "Share using"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(shareContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    // Logs the call for SafeDK and skips a null intent
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
