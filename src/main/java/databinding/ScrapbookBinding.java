/*
 * Holds, as public final references, the views of one screen's layout so callers reach them
 * directly instead of looking each one up. The constructor only stores each argument in its field:
 * it checks nothing and keeps no logic, so each field is exactly the view passed in that position.
 * The ratio views come in three groups of ten (icons, containers, labels), with the ratios in the
 * same order in each group.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of activity_scapbook that the ratio bar uses: for each ratio its icon (ll_*), its
 * container (lll_*) and its label (tv_*), plus the frame and its parent.
 */
public final class ScrapbookBinding {
    /**
     * The top view of the layout, which contains all the other views.
     */
    public final RelativeLayout root;
    /**
     * The ten icons use the same ratio order as the containers and labels below, so one ratio has
     * the same position in each group.
     */
    public final ImageView ratio1x1Icon;
    public final ImageView ratio16x9Icon;
    public final ImageView ratio2x3Icon;
    public final ImageView ratio3x2Icon;
    public final ImageView ratio3x4Icon;
    public final ImageView ratio4x3Icon;
    public final ImageView ratio4x6Icon;
    public final ImageView ratio6x4Icon;
    public final ImageView ratio9x16Icon;
    public final ImageView ratioFreeIcon;
    /**
     * One container per ratio, matching the icon and label of the same ratio.
     */
    public final LinearLayout ratio1x1Layout;
    public final LinearLayout ratio16x9Layout;
    public final LinearLayout ratio2x3Layout;
    public final LinearLayout ratio3x2Layout;
    public final LinearLayout ratio3x4Layout;
    public final LinearLayout ratio4x3Layout;
    public final LinearLayout ratio4x6Layout;
    public final LinearLayout ratio6x4Layout;
    public final LinearLayout ratio9x16Layout;
    public final LinearLayout ratioFreeLayout;
    /**
     * Stored from mainLL and squrepicRL respectively; both are FrameLayouts.
     */
    public final FrameLayout mainLayout;
    public final FrameLayout squarePicLayout;
    public final TextView ratio1x1Text;
    public final TextView ratio16x9Text;
    public final TextView ratio2x3Text;
    public final TextView ratio3x2Text;
    public final TextView ratio3x4Text;
    public final TextView ratio4x3Text;
    public final TextView ratio4x6Text;
    public final TextView ratio6x4Text;
    public final TextView ratio9x16Text;
    public final TextView ratioFreeText;

    /**
     * Parameters come in the order the fields are assigned: root, ten icons, ten containers, the
     * two frames, then ten labels. Two views of the same type passed in swapped positions still
     * compile, and the wrong view is bound, because nothing checks them.
     */
    public ScrapbookBinding(RelativeLayout root, ImageView ll_1_1, ImageView ll_16_9, ImageView ll_2_3, ImageView ll_3_2, ImageView ll_3_4, ImageView ll_4_3, ImageView ll_4_6, ImageView ll_6_4, ImageView ll_9_16, ImageView ll_free, LinearLayout lll_1_1, LinearLayout lll_16_9, LinearLayout lll_2_3, LinearLayout lll_3_2, LinearLayout lll_3_4, LinearLayout lll_4_3, LinearLayout lll_4_6, LinearLayout lll_6_4, LinearLayout lll_9_16, LinearLayout lll_free, FrameLayout mainLL, FrameLayout squrepicRL, TextView tv_1_1, TextView tv_16_9, TextView tv_2_3, TextView tv_3_2, TextView tv_3_4, TextView tv_4_3, TextView tv_4_6, TextView tv_6_4, TextView tv_9_16, TextView tv_free) {
        this.root = root;
        this.ratio1x1Icon = ll_1_1;
        this.ratio16x9Icon = ll_16_9;
        this.ratio2x3Icon = ll_2_3;
        this.ratio3x2Icon = ll_3_2;
        this.ratio3x4Icon = ll_3_4;
        this.ratio4x3Icon = ll_4_3;
        this.ratio4x6Icon = ll_4_6;
        this.ratio6x4Icon = ll_6_4;
        this.ratio9x16Icon = ll_9_16;
        this.ratioFreeIcon = ll_free;
        this.ratio1x1Layout = lll_1_1;
        this.ratio16x9Layout = lll_16_9;
        this.ratio2x3Layout = lll_2_3;
        this.ratio3x2Layout = lll_3_2;
        this.ratio3x4Layout = lll_3_4;
        this.ratio4x3Layout = lll_4_3;
        this.ratio4x6Layout = lll_4_6;
        this.ratio6x4Layout = lll_6_4;
        this.ratio9x16Layout = lll_9_16;
        this.ratioFreeLayout = lll_free;
        this.mainLayout = mainLL;
        this.squarePicLayout = squrepicRL;
        this.ratio1x1Text = tv_1_1;
        this.ratio16x9Text = tv_16_9;
        this.ratio2x3Text = tv_2_3;
        this.ratio3x2Text = tv_3_2;
        this.ratio3x4Text = tv_3_4;
        this.ratio4x3Text = tv_4_3;
        this.ratio4x6Text = tv_4_6;
        this.ratio6x4Text = tv_6_4;
        this.ratio9x16Text = tv_9_16;
        this.ratioFreeText = tv_free;
    }
}
