/*
 * Presets DragTouchListener with no select listener; rotation stays off because gesturesEnabled
 * keeps its false default.
 */
package touch;

/**
 * Moves the touched view with one finger and zooms it with two (between a tenth and ten times its
 * size), by its translation and scale.
 */
public final class SquareTouchListener extends DragTouchListener {

    public SquareTouchListener() {
        super(10);
        this.scaleFactor = 0.1f;
    }
}
