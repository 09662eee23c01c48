package photo.editor.oldify.CustomCollage.shapes;

import puzzle.PuzzleLayout;

/**
 * The family of layouts whose lines may slant; rebuilt as type 0 when chosen from the layout list.
 */
public abstract class SlantCollageLayout extends PuzzleLayout {
}
