/*
 * Inherits ImageThumbnailTarget's shared-list counting unchanged and only adds the array of
 * drawable resource ids.
 */
package app.collage.puzzle;

import java.util.ArrayList;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;

/**
 * Receives one of the placeholder pictures (drawable resources) used when the collage has no
 * picture paths; they go into the collage the same way as picked pictures.
 */
public final class ResourceThumbnailTarget extends ImageThumbnailTarget {
    /**
     * Kept on each target; the counting and filling code never reads it.
     */
    public final int[] resourceIds;

    public ResourceThumbnailTarget(CollageMakerActivity activity, int width, int height, ArrayList bitmaps, int expected, int[] resourceIds) {
        super(activity, width, height, bitmaps, expected);
        this.resourceIds = resourceIds;
    }
}
