/*
 * Handles clicks on rows of VideoStatusAdapter and chooses by action. Action 0 is set on the
 * thumbnail; it saves a copy of the video and then plays that copy. Any other value is set on the
 * download area; it saves a copy and reports the outcome in a toast. Both paths call saveStatus,
 * and playback then reads the adapter's lastFile, which that call has just pointed at the new
 * copy.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.io.File;

import photo.editor.oldify.WpStatusSaver.PlayVideoActivity;

public final class VideoClickListener implements View.OnClickListener {

    public final VideoStatusAdapter adapter;
    public final int position;

    /**
     * 0 plays after saving; any other value only saves.
     */
    public final int action;

    public VideoClickListener(VideoStatusAdapter adapter, int position,int action) {
        this.action=action;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                Context context = adapter.context;
                try {
                    // Each tap on the thumbnail saves another timestamped copy before playing.
                    if (adapter.saveStatus(position)) {
                        File file = adapter.lastFile;
                        if (file == null) {
                            Toast.makeText(context, "Please Save The Video and Click On SAVED!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The player reads its path from this static field, so it is set before
                        // the activity starts.
                        PlayVideoActivity.videoPath = file.getPath();
                        startActivitySafely(context, new Intent(context, PlayVideoActivity.class));

                    } else {
                        Toast.makeText(context, "Please Save The Video and Click On SAVED!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Context saveContext = adapter.context;
                try {
                    if (adapter.saveStatus(position)) {
                        Toast.makeText(saveContext, "Status Saved Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(saveContext, "Failed To Save Status", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(saveContext, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
                break;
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
