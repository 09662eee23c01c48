// Stands for the collage layout library's straight layouts for one and three to nine photos (no
// registry serves it). family picks the photo count: 4 one, 7 three, 2 four, 1 five, 6 six,
// 5 seven, 0 eight, 3 nine; theme picks the arrangement (an unknown theme gives the first).
package templates;

import straight.NumberedStraightLayout;

public class PuzzleTemplate extends NumberedStraightLayout {
    public final int family;

    public PuzzleTemplate(int theme, int family) {
        super(theme);
        this.family = family;
    }

    @Override
    public void apply() {
        switch (family) {
            case 0:
                applyEight();
                break;
            case 1:
                applyFive();
                break;
            case 2:
                applyFour();
                break;
            case 3:
                applyNine();
                break;
            case 4:
                applyOne();
                break;
            case 5:
                applySeven();
                break;
            case 6:
                applySix();
                break;
            case 7:
                applyThree();
                break;
        }
    }

    // one photo, repeated in every area
    private void applyOne() {
        switch (theme) {
            case 1:
                grid(0, 2, 1);
                break;
            case 2:
                grid(0, 1, 2);
                break;
            case 3:
                grid(0, 2, 2);
                break;
            case 4:
                grid(0, 1, 3);
                break;
            case 5:
                grid(0, 3, 1);
                break;
            default:
                break;
        }
    }

    private void applyThree() {
        switch (theme) {
            case 1:
                columns(0, 1, 1, 1);
                break;
            case 2:
                rows(0, 1, 2);
                break;
            case 3:
                rows(0, 2, 1);
                break;
            case 4:
                columns(0, 1, 2);
                break;
            case 5:
                columns(0, 2, 1);
                break;
            default:
                rows(0, 1, 1, 1);
                break;
        }
    }

    private void applyFour() {
        switch (theme) {
            case 1:
                rows(0, 1, 1, 1, 1);
                break;
            case 2:
                columns(0, 1, 1, 1, 1);
                break;
            case 3:
                cut(0, HORIZONTAL, 2 / 3f);
                grid(1, 1, 3);
                break;
            case 4:
                cut(0, HORIZONTAL, 1 / 3f);
                grid(0, 1, 3);
                break;
            case 5:
                cut(0, VERTICAL, 2 / 3f);
                grid(1, 3, 1);
                break;
            case 6:
                cut(0, VERTICAL, 1 / 3f);
                grid(0, 3, 1);
                break;
            case 7:
                cut(0, VERTICAL, 0.5f);
                cut(1, HORIZONTAL, 2 / 3f);
                cut(0, HORIZONTAL, 1 / 3f);
                break;
            default:
                grid(0, 2, 2);
                break;
        }
    }

    private void applyFive() {
        switch (theme) {
            case 1:
                rows(0, 3, 2);
                break;
            case 2:
                columns(0, 2, 3);
                break;
            case 3:
                columns(0, 3, 2);
                break;
            case 4:
                rows(0, 1, 1, 1, 1, 1);
                break;
            case 5:
                columns(0, 1, 1, 1, 1, 1);
                break;
            case 6:
                cut(0, HORIZONTAL, 2 / 3f);
                grid(1, 1, 4);
                break;
            case 7:
                cut(0, HORIZONTAL, 1 / 3f);
                grid(0, 1, 4);
                break;
            case 8:
                cut(0, VERTICAL, 2 / 3f);
                grid(1, 4, 1);
                break;
            case 9:
                cut(0, VERTICAL, 1 / 3f);
                grid(0, 4, 1);
                break;
            case 10:
                cut(0, HORIZONTAL, 0.5f);
                grid(1, 2, 2);
                break;
            case 11:
                cut(0, HORIZONTAL, 0.5f);
                grid(0, 2, 2);
                break;
            case 12:
                cut(0, VERTICAL, 0.5f);
                grid(1, 2, 2);
                break;
            case 13:
                cut(0, VERTICAL, 0.5f);
                grid(0, 2, 2);
                break;
            case 14:
                rows(0, 2, 1, 2);
                break;
            case 15:
                columns(0, 2, 1, 2);
                break;
            case 16:
                cut(0, VERTICAL, 1 / 3f);
                cut(1, HORIZONTAL, 1 / 3f);
                grid(2, 1, 2);
                grid(0, 2, 1);
                break;
            default:
                rows(0, 2, 3);
                break;
        }
    }

    private void applySix() {
        switch (theme) {
            case 1:
                grid(0, 3, 2);
                break;
            case 2:
                rows(0, 2, 4);
                break;
            case 3:
                rows(0, 4, 2);
                break;
            case 4:
                columns(0, 2, 4);
                break;
            case 5:
                columns(0, 4, 2);
                break;
            case 6:
                rows(0, 1, 2, 3);
                break;
            case 7:
                rows(0, 3, 2, 1);
                break;
            case 8:
                columns(0, 1, 2, 3);
                break;
            case 9:
                columns(0, 3, 2, 1);
                break;
            case 10:
                // large area at the top left
                cut(0, VERTICAL, 2 / 3f);
                grid(1, 3, 1);
                cut(0, HORIZONTAL, 2 / 3f);
                grid(1, 1, 2);
                break;
            case 11:
                // large area at the top right
                cut(0, VERTICAL, 1 / 3f);
                cut(1, HORIZONTAL, 2 / 3f);
                grid(2, 1, 2);
                grid(0, 3, 1);
                break;
            default:
                grid(0, 2, 3);
                break;
        }
    }

    private void applySeven() {
        switch (theme) {
            case 1:
                columns(0, 2, 3, 2);
                break;
            case 2:
                rows(0, 3, 1, 3);
                break;
            case 3:
                columns(0, 3, 1, 3);
                break;
            case 4:
                rows(0, 3, 4);
                break;
            case 5:
                rows(0, 4, 3);
                break;
            case 6:
                columns(0, 3, 4);
                break;
            case 7:
                columns(0, 4, 3);
                break;
            case 8:
                cut(0, VERTICAL, 2 / 3f);
                grid(1, 3, 1);
                cut(0, HORIZONTAL, 2 / 3f);
                grid(1, 1, 3);
                break;
            default:
                rows(0, 2, 3, 2);
                break;
        }
    }

    private void applyEight() {
        switch (theme) {
            case 1:
                grid(0, 4, 2);
                break;
            case 2:
                rows(0, 3, 2, 3);
                break;
            case 3:
                columns(0, 3, 2, 3);
                break;
            case 4:
                rows(0, 3, 5);
                break;
            case 5:
                rows(0, 5, 3);
                break;
            case 6:
                columns(0, 3, 5);
                break;
            case 7:
                columns(0, 5, 3);
                break;
            case 8:
                rows(0, 2, 4, 2);
                break;
            case 9:
                columns(0, 2, 4, 2);
                break;
            case 10:
                cut(0, VERTICAL, 2 / 3f);
                grid(1, 4, 1);
                cut(0, HORIZONTAL, 2 / 3f);
                grid(1, 1, 3);
                break;
            default:
                grid(0, 2, 4);
                break;
        }
    }

    private void applyNine() {
        switch (theme) {
            case 1:
                rows(0, 2, 3, 4);
                break;
            case 2:
                rows(0, 4, 3, 2);
                break;
            case 3:
                columns(0, 2, 3, 4);
                break;
            case 4:
                columns(0, 4, 3, 2);
                break;
            case 5:
                // a wide middle row between two rows of four
                cut(0, HORIZONTAL, 0.25f);
                cut(1, HORIZONTAL, 2 / 3f);
                grid(2, 1, 4);
                grid(0, 1, 4);
                break;
            case 6:
                cut(0, VERTICAL, 0.25f);
                cut(1, VERTICAL, 2 / 3f);
                grid(2, 4, 1);
                grid(0, 4, 1);
                break;
            case 7:
                cut(0, VERTICAL, 2 / 3f);
                grid(1, 4, 1);
                cut(0, HORIZONTAL, 2 / 3f);
                grid(1, 1, 4);
                break;
            default:
                grid(0, 3, 3);
                break;
        }
    }
}
