/*
 * Enum of two constants that decides which code consumes touches.
 */
package touchview;

// IMAGE: touches pan and zoom the image. DRAW: touches are left to the drawing code.
public enum DrawMode {
    IMAGE,
    DRAW
}
