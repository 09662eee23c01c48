/*
 * Builds a slant collage by making a fixed sequence of CollageLayout split calls in apply(). mode
 * is final, but theme is a public inherited field, so changing theme after construction changes
 * what the next apply() builds. Each case only calls helpers, so apply() adds splits to whatever
 * the layout already holds.
 */
package slant;

public final class SlantTemplate extends NumberedSlantLayout {

    public final int mode;

    /**
     * Neither value is range-checked; unlisted values simply produce no split.
     */
    public SlantTemplate(int theme, int mode) {
        this.mode=mode;
        this.theme=theme;
    }

    // mode picks the family of layouts, theme the layout within it
    @Override
    public final void apply() {
        // The default branch is written first but runs only for modes other than 0 and 1.
        switch(mode) {
            default:
                // Its two layouts are the same as the first two of mode 0; other themes leave
                // the layout unsplit.
                switch(theme) {
                    // Example: new SlantTemplate(1, 5), meaning theme 1 and mode 5, lands here and
                    // runs split(0, 2, 0.56f, 0.44f). new SlantTemplate(2, 5) splits nothing.
                    case 0 :
                        split(0, 1, 0.56f, 0.44f);
                        break;
                    case 1:
                        split(0, 2, 0.56f, 0.44f);
                        break;
                }
                break;
            case 1:
                // Themes 0 to 5 each make two splits, so changing their order may change the
                // result.
                switch(theme) {
                    case 0:
                        // Each weight pair sums to 1: 0.5 plus 0.5, and 0.56 plus 0.44.
                        split(0, 1, 0.5f, 0.5f);
                        split(0, 2, 0.56f, 0.44f);
                        break;
                    case 1:
                        split(0, 1, 0.5f, 0.5f);
                        split(1, 2, 0.56f, 0.44f);
                        break;
                    case 2:
                        split(0, 2, 0.5f, 0.5f);
                        // Theme 2 makes the same two kinds of split as theme 0 but in the opposite
                        // order, with the even 0.5/0.5 pair now on the (0, 2) split.
                        split(0, 1, 0.56f, 0.44f);
                        break;
                    case 3:
                        split(0, 2, 0.5f, 0.5f);
                        split(1, 1, 0.56f, 0.44f);
                        break;
                    case 4:
                        // Theme 4 repeats theme 0's two calls, except that the first pair is
                        // uneven and reversed, 0.44/0.56.
                        split(0, 1, 0.44f, 0.56f);
                        split(0, 2, 0.56f, 0.44f);
                        break;
                    case 5:
                        // Theme 5 keeps theme 3's arguments but changes the weights: the first
                        // split becomes uneven, 0.56/0.44, and the second uses the reversed pair,
                        // 0.44/0.56.
                        split(0, 2, 0.56f, 0.44f);
                        split(1, 1, 0.44f, 0.56f);
                        break;
                }
                break;
            case 0:
                // Themes outside 0 to 3 apply nothing.
                switch(theme) {
                    case 0:
                        split(0, 1, 0.56f, 0.44f);
                        break;
                    case 1:
                        split(0, 2, 0.56f, 0.44f);
                        break;
                    case 2:
                        // The same 0.56/0.44 pair is passed twice, with 0 as the last argument.
                        splitGrid(0.56f, 0.44f, 0.56f, 0.44f, 0);
                        break;
                    case 3:
                        splitEvenly(0, 1, 2);
                        break;
                }
                break;

        }
    }
}
