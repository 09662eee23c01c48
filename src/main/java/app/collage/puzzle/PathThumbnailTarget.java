/*
 * A Glide CustomTarget that requests the width and height given to its constructor and replaces a
 * collage piece when the bitmap is ready.
 */
package app.collage.puzzle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;

/**
 * Receives the picture chosen with "replace" (kind 0) and puts it in place of the selected piece.
 */
public final class PathThumbnailTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final String path;
    public final int kind;

    public PathThumbnailTarget(CollageMakerActivity activity, int width, int height, String path, int kind) {
        super(width, height);
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // replace acts on whichever piece PuzzleView has selected when the bitmap arrives, not
        // when the load started.
        this.activity.puzzleView.replace(resource);
    }

    /**
     * Nothing to release here, because the bitmap was already handed to the PuzzleView.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
