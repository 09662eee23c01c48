// Stands for the collage layout library's layout factory (no registry serves it). type 0 asks for
// a slant layout (there are slant layouts for one to three photos only), type 1 for a straight
// one; theme picks the arrangement.
package puzzle;

import slant.SlantTemplate;

import templates.PuzzleGridTemplate;
import templates.PuzzleTemplate;

public final class PuzzleLayoutFactory {

    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int theme) {
        if (type == 0) {
            switch (pieceCount) {
                case 1:
                    return new SlantTemplate(theme, 0);
                case 2:
                    return new SlantTemplate(theme, 2);
                case 3:
                    return new SlantTemplate(theme, 1);
            }
        }
        switch (pieceCount) {
            case 1:
                return new PuzzleTemplate(theme, 4);
            case 2:
                return new PuzzleGridTemplate(theme);
            case 3:
                return new PuzzleTemplate(theme, 7);
            case 4:
                return new PuzzleTemplate(theme, 2);
            case 5:
                return new PuzzleTemplate(theme, 1);
            case 6:
                return new PuzzleTemplate(theme, 6);
            case 7:
                return new PuzzleTemplate(theme, 5);
            case 8:
                return new PuzzleTemplate(theme, 0);
            default:
                return new PuzzleTemplate(theme, 3);
        }
    }
}
