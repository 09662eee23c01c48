/*
 * Holds a collage line's two end points and its links to neighbouring lines. Every field except
 * type is public and mutable, and the one-argument constructor leaves start, end and all links
 * null until they are set.
 */
package photo.editor.oldify.CustomCollage.aada;

/**
 * One line of a collage layout, from start to end. Type 1 runs from left to right, any other type
 * from top to bottom. attachStartLine and attachEndLine are the lines its ends lie on; upperLine is
 * the side above (or to the left of) it and lowerLine the side below (or to the right of) it.
 */
public class CrossoverLine {
    /**
     * Final, so a line never changes direction.
     */
    public final int type;
    public CrossoverPointF start;
    public CrossoverPointF end;
    public CrossoverLine attachStartLine;
    public CrossoverLine attachEndLine;
    public CrossoverLine upperLine;
    public CrossoverLine lowerLine;

    public CrossoverLine(int type) {
        this.type = type;
    }

    public CrossoverLine(int type, CrossoverPointF start, CrossoverPointF end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }
}
