/*
 * A one-shot layout listener that waits until imageHolder has been measured, then sizes
 * imageLayout and stickerContainer to exactly its width and height. stickerContainer also gets the
 * editor's imageGravity.
 */
package app.listeners;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import photo.editor.oldify.activities.ProPhotoEditing;

public final class ProPhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProPhotoEditing activity;

    public ProPhotoLayoutListener(ProPhotoEditing proPhotoEditing) {
        this.activity = proPhotoEditing;
    }

    @Override
    public final void onGlobalLayout() {
        ProPhotoEditing proPhotoEditing = this.activity;
        // Removed first so the sizing runs only on the first layout pass. Without this, the
        // setLayoutParams calls below, which trigger another layout, would run it again.
        proPhotoEditing.binding.imageHolder.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = proPhotoEditing.binding.imageHolder.getHeight();
        int width = proPhotoEditing.binding.imageHolder.getWidth();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, proPhotoEditing.imageGravity);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, height);
        proPhotoEditing.binding.imageLayout.setLayoutParams(layoutParams2);
        proPhotoEditing.binding.stickerContainer.setLayoutParams(layoutParams);
    }
}
