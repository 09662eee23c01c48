/*
 * Many targets share one bitmap list and one expected count. Each onResourceReady appends its
 * picture, and only the call that brings the list to exactly the expected count fills the
 * PuzzleView.
 */
package app.collage.puzzle;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;

import puzzle.PuzzleView;

/**
 * Receives one of the collage's pictures. All the loads of one collage share the list; when the
 * last expected picture arrives they go into the collage together. A layout with more areas than
 * pictures repeats them in order: with 3 pictures and 5 areas, 0, 1, 2, 0, 1.
 */
public class ImageThumbnailTarget extends CustomTarget<Bitmap> {
    public final CollageMakerActivity activity;
    public final ArrayList bitmaps;
    public final int expected;

    public ImageThumbnailTarget(CollageMakerActivity activity, int width, int height, ArrayList bitmaps, int expected) {
        super(width, height);
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.expected = expected;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Pictures are added in the order their loads finish, not the order they were requested.
        this.bitmaps.add(resource);
        // If a load never delivers, the count stays short and nothing goes into the collage;
        // arrivals after the count is reached do nothing.
        if (this.bitmaps.size() != this.expected) {
            return;
        }
        PuzzleView puzzleView = this.activity.puzzleView;
        int areaCount = this.activity.puzzleLayout.getCount();
        // Repeating uses i modulo expected. When there are as many areas as pictures, or fewer,
        // all pictures go in at once through addPieces.
        if (areaCount > this.expected) {
            for (int i = 0; i < areaCount; i++) {
                puzzleView.addPiece((Bitmap) this.bitmaps.get(i % this.expected));
            }
            return;
        }
        puzzleView.addPieces(this.bitmaps);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
