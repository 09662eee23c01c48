// Stands for the collage layout library's view under the name the layout list uses (no registry
// serves it); it is the same view as puzzle.PuzzleView.
package layout;

import android.content.Context;
import android.util.AttributeSet;

import puzzle.PuzzleView;

public class CollageView extends PuzzleView {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
