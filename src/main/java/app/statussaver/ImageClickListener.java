/*
 * Each status tile gets its own listener holding the adapter and the tile's position. A tap stores
 * that entry's path in the static BitmapHolder.imagePath, and because the intent carries no
 * extras, that field is the only way the path travels.
 */
package app.statussaver;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import holder.BitmapHolder;
import photo.editor.oldify.activities.ImageviewActivity;

/**
 * Opens the tapped status image in the image viewer; the path goes through BitmapHolder.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageStatusAdapter adapter;
    public final int position;

    public ImageClickListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is made, so it must still index adapter.paths at
        // the moment of the tap.
        BitmapHolder.imagePath = this.adapter.paths.get(this.position);
        Context context = this.adapter.context;
        context.startActivity(new Intent(context, ImageviewActivity.class));
    }
}
