// Stands for the collage layout library's two-photo straight layouts (no registry serves it):
// six arrangements of two areas.
package templates;

import straight.NumberedStraightLayout;

public class PuzzleGridTemplate extends NumberedStraightLayout {

    public PuzzleGridTemplate(int theme) {
        super(theme);
    }

    @Override
    public void apply() {
        switch (theme) {
            case 1:
                cut(0, VERTICAL, 0.5f);
                break;
            case 2:
                cut(0, HORIZONTAL, 1 / 3f);
                break;
            case 3:
                cut(0, HORIZONTAL, 2 / 3f);
                break;
            case 4:
                cut(0, VERTICAL, 1 / 3f);
                break;
            case 5:
                cut(0, VERTICAL, 2 / 3f);
                break;
            default:
                cut(0, HORIZONTAL, 0.5f);
                break;
        }
    }
}
