/*
 * Holds direct references to the crop screen's views so callers reach each one as a field instead
 * of looking it up. The constructor only copies every argument into the final field of the same
 * name, with no lookups and no null checks. Whatever builds the binding therefore decides which
 * view lands in which field. The ratio controls come in parallel groups: an ll icon, an lll
 * container and a tv label share each suffix, and there is also a Free group. All fields are
 * final, so the set of views is fixed for the binding's life.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.canhub.cropper.CropImageView;

/**
 * The views of activity_crop_image_squrepic that the crop screen uses: the crop view, the ratio
 * bar (for each ratio its icon ll*, container lll* and label tv*) and the progress overlay.
 */
public final class ActivityCropBinding {
    public final RelativeLayout root;
    public final LinearLayout aspectRatioLL;
    public final CropImageView cropImageView;
    public final ImageView ll11;
    public final ImageView ll169;
    public final ImageView ll23;
    public final ImageView ll32;
    public final ImageView ll34;
    public final ImageView ll43;
    public final ImageView ll46;
    public final ImageView ll64;
    public final ImageView ll916;
    public final ImageView llFree;
    public final LinearLayout lll11;
    public final LinearLayout lll169;
    public final LinearLayout lll23;
    public final LinearLayout lll32;
    public final LinearLayout lll34;
    public final LinearLayout lll43;
    public final LinearLayout lll46;
    public final LinearLayout lll64;
    public final LinearLayout lll916;
    public final LinearLayout lllFree;
    public final LinearLayout progreebarLL;
    public final TextView tv11;
    public final TextView tv169;
    public final TextView tv23;
    public final TextView tv32;
    public final TextView tv34;
    public final TextView tv43;
    public final TextView tv46;
    public final TextView tv64;
    public final TextView tv916;
    public final TextView tvFree;

    /**
     * Argument order follows field order. Swapping two arguments of the same type still compiles
     * but wires the wrong view, because the types alone cannot tell them apart.
     */
    public ActivityCropBinding(RelativeLayout root, LinearLayout aspectRatioLL, CropImageView cropImageView, ImageView ll11, ImageView ll169, ImageView ll23, ImageView ll32, ImageView ll34, ImageView ll43, ImageView ll46, ImageView ll64, ImageView ll916, ImageView llFree, LinearLayout lll11, LinearLayout lll169, LinearLayout lll23, LinearLayout lll32, LinearLayout lll34, LinearLayout lll43, LinearLayout lll46, LinearLayout lll64, LinearLayout lll916, LinearLayout lllFree, LinearLayout progreebarLL, TextView tv11, TextView tv169, TextView tv23, TextView tv32, TextView tv34, TextView tv43, TextView tv46, TextView tv64, TextView tv916, TextView tvFree) {
        this.root = root;
        this.aspectRatioLL = aspectRatioLL;
        this.cropImageView = cropImageView;
        this.ll11 = ll11;
        this.ll169 = ll169;
        this.ll23 = ll23;
        this.ll32 = ll32;
        this.ll34 = ll34;
        this.ll43 = ll43;
        this.ll46 = ll46;
        this.ll64 = ll64;
        this.ll916 = ll916;
        this.llFree = llFree;
        this.lll11 = lll11;
        this.lll169 = lll169;
        this.lll23 = lll23;
        this.lll32 = lll32;
        this.lll34 = lll34;
        this.lll43 = lll43;
        this.lll46 = lll46;
        this.lll64 = lll64;
        this.lll916 = lll916;
        this.lllFree = lllFree;
        this.progreebarLL = progreebarLL;
        this.tv11 = tv11;
        this.tv169 = tv169;
        this.tv23 = tv23;
        this.tv32 = tv32;
        this.tv34 = tv34;
        this.tv43 = tv43;
        this.tv46 = tv46;
        this.tv64 = tv64;
        this.tv916 = tv916;
        this.tvFree = tvFree;
    }
}
