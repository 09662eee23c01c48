/*
 * An immutable pair of ints with no checks; zero or negative parts are stored as given.
 */
package photo.editor.oldify.ScrapBookCollageMaker;

/**
 * A width-to-height pair: width is the width part and height the height part of an aspect ratio,
 * such as 16 and 9.
 */
public final class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
