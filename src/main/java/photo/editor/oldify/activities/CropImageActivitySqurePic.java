/*
 * Lets the user crop the image held in the static BitmapHolder.bitmap with a CanHub CropImageView:
 * turning and mirroring it, locking the crop to a chosen width-to-height ratio, and handing off to
 * SaveImageTask on Done. onCreate builds the view binding by hand from the inflated layout, then
 * configures the crop view, reading BitmapHolder.mode and BitmapHolder.forceSquare to decide
 * whether a square crop is locked and the ratio bar hidden. onClick maps each tapped view ID to
 * one action on the crop view, and every ratio tap also calls highlightAspectRatio so that at most
 * one ratio icon and label carry the accent color. The static navigateTo restores touch input,
 * hides the progress row and opens the next screen, or relaunches this one with forceSquare
 * cleared. Every method that reads binding relies on onCreate having assigned it first.
 */
package photo.editor.oldify.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import utils.ViewUtils;
import com.canhub.cropper.CropImageView;

import tasks.SaveImageTask;

import holder.BitmapHolder;

import app.databinding.ActivityCropBinding;

import com.canhub.cropper.CropImageView.ScaleType;
import com.canhub.cropper.CropImageView.Guidelines;
import com.canhub.cropper.CropImageView.CropShape;

import base.BaseActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Crop screen for the shared image in BitmapHolder.bitmap, offering free cropping or one of nine
 * fixed aspect ratios. When BitmapHolder.mode is 3 and BitmapHolder.forceSquare is set, only a
 * 1:1 crop is offered.
 */
public class CropImageActivitySqurePic extends BaseActivity implements View.OnClickListener {


    /**
     * Views of the crop layout, built once in onCreate. It stays null until onCreate reaches the
     * binding constructor, so onClick, highlightAspectRatio and navigateTo all need onCreate to
     * have completed. navigateTo reaches it through its instance argument because that method is
     * static.
     */
    public ActivityCropBinding binding;


    /**
     * Adds nothing to the base teardown. The shared BitmapHolder fields are not cleared here, so
     * their values outlive this screen.
     */
    @Override
    public final void onDestroy() {

        super.onDestroy();

    }


    /**
     * Only delegates to the base class. The Close case in onClick routes here, so the close button
     * and the system back action behave the same.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Builds the binding by hand: each required view is looked up in turn, and the method returns
     * normally only once all are found and the crop view is set up. A missing view makes every
     * remaining nested check fail, so control falls through to the throw at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated without a parent and without attaching, then installed with setContentView
        // below. The root is cast to RelativeLayout for the binding, so the layout's root element
        // has to be one, or the cast throws ClassCastException.
        View inflate = getLayoutInflater().inflate(R.layout.activity_crop_image_squrepic, null, false);
        // i always holds the ID of the view currently being looked up, so when a lookup returns
        // null the throw after the nested blocks can name that exact view. For example, if
        // buttonRotateLeft is absent, i still holds R.id.buttonRotateLeft, and the message ends
        // with that view's resource name.
        int i = R.id.aspect_ratio_LL;
        // The order of lookups is the order in which missing views are reported. Only the first
        // missing one is named, because the chain stops descending there.
        LinearLayout aspect_ratio_LL = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.aspect_ratio_LL);
        if (aspect_ratio_LL != null) {
            i = R.id.buttonDone;
            // buttonDone, the three rotate and flip buttons, and buttonclose must exist for the
            // screen to open, yet the binding constructor below does not receive them. Their taps
            // are told apart only by ID in onClick.
            ImageView buttonDone = (ImageView) ViewBindings.findChildViewById(inflate, R.id.buttonDone);
            if (buttonDone != null) {
                i = R.id.buttonRotateLeft;
                ImageView buttonRotateLeft = (ImageView) ViewBindings.findChildViewById(inflate, R.id.buttonRotateLeft);
                if (buttonRotateLeft != null) {
                    i = R.id.buttonRotateRight;
                    ImageView buttonRotateRight = (ImageView) ViewBindings.findChildViewById(inflate, R.id.buttonRotateRight);
                    if (buttonRotateRight != null) {
                        i = R.id.buttonRotateTop;
                        ImageView buttonRotateTop = (ImageView) ViewBindings.findChildViewById(inflate, R.id.buttonRotateTop);
                        if (buttonRotateTop != null) {
                            i = R.id.buttonclose;
                            ImageView buttonclose = (ImageView) ViewBindings.findChildViewById(inflate, R.id.buttonclose);
                            if (buttonclose != null) {
                                i = R.id.cropImageView;
                                // The CanHub widget that holds the image, the crop overlay and the
                                // rotation and flip state. Every later action works on this view.
                                CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(inflate, R.id.cropImageView);
                                if (cropImageView != null) {
                                    i = R.id.ll_1_1;
                                    // The ll_* views are the ratio ImageViews that
                                    // highlightAspectRatio tints, one per choice, including Free.
                                    ImageView ll_1_1 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_1_1);
                                    if (ll_1_1 != null) {
                                        i = R.id.ll_16_9;
                                        ImageView ll_16_9 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_16_9);
                                        if (ll_16_9 != null) {
                                            i = R.id.ll_2_3;
                                            ImageView ll_2_3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_2_3);
                                            if (ll_2_3 != null) {
                                                i = R.id.ll_3_2;
                                                ImageView ll_3_2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_3_2);
                                                if (ll_3_2 != null) {
                                                    i = R.id.ll_3_4;
                                                    ImageView ll_3_4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_3_4);
                                                    if (ll_3_4 != null) {
                                                        i = R.id.ll_4_3;
                                                        ImageView ll_4_3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_4_3);
                                                        if (ll_4_3 != null) {
                                                            i = R.id.ll_4_6;
                                                            ImageView ll_4_6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_4_6);
                                                            if (ll_4_6 != null) {
                                                                i = R.id.ll_6_4;
                                                                ImageView ll_6_4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_6_4);
                                                                if (ll_6_4 != null) {
                                                                    i = R.id.ll_9_16;
                                                                    ImageView ll_9_16 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_9_16);
                                                                    if (ll_9_16 != null) {
                                                                        i = R.id.ll_free;
                                                                        ImageView ll_free = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ll_free);
                                                                        if (ll_free != null) {
                                                                            i = R.id.lll_1_1;
                                                                            // The lll_* layouts are the tap targets. onClick
                                                                            // switches on their IDs, and highlightAspectRatio
                                                                            // compares them by reference to pick which pair to
                                                                            // accent.
                                                                            LinearLayout lll_1_1 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_1_1);
                                                                            if (lll_1_1 != null) {
                                                                                i = R.id.lll_16_9;
                                                                                LinearLayout lll_16_9 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_16_9);
                                                                                if (lll_16_9 != null) {
                                                                                    i = R.id.lll_2_3;
                                                                                    LinearLayout lll_2_3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_2_3);
                                                                                    if (lll_2_3 != null) {
                                                                                        i = R.id.lll_3_2;
                                                                                        LinearLayout lll_3_2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_3_2);
                                                                                        if (lll_3_2 != null) {
                                                                                            i = R.id.lll_3_4;
                                                                                            LinearLayout lll_3_4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_3_4);
                                                                                            if (lll_3_4 != null) {
                                                                                                i = R.id.lll_4_3;
                                                                                                LinearLayout lll_4_3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_4_3);
                                                                                                if (lll_4_3 != null) {
                                                                                                    i = R.id.lll_4_6;
                                                                                                    LinearLayout lll_4_6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_4_6);
                                                                                                    if (lll_4_6 != null) {
                                                                                                        i = R.id.lll_6_4;
                                                                                                        LinearLayout lll_6_4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_6_4);
                                                                                                        if (lll_6_4 != null) {
                                                                                                            i = R.id.lll_9_16;
                                                                                                            LinearLayout lll_9_16 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_9_16);
                                                                                                            if (lll_9_16 != null) {
                                                                                                                i = R.id.lll_free;
                                                                                                                // lll_free is the layout passed to
                                                                                                                // highlightAspectRatio both at startup and by the
                                                                                                                // Free case in onClick.
                                                                                                                LinearLayout lll_free = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lll_free);
                                                                                                                if (lll_free != null) {
                                                                                                                    i = R.id.progreebarLL;
                                                                                                                    // Progress row that navigateTo hides again once work
                                                                                                                    // is done.
                                                                                                                    LinearLayout progreebarLL = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.progreebarLL);
                                                                                                                    if (progreebarLL != null) {
                                                                                                                        i = R.id.tv_1_1;
                                                                                                                        // Each tv_* label is recolored together with the
                                                                                                                        // ll_* image of the same suffix, so a label and its
                                                                                                                        // icon always share a color.
                                                                                                                        TextView tv_1_1 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_1_1);
                                                                                                                        if (tv_1_1 != null) {
                                                                                                                            i = R.id.tv_16_9;
                                                                                                                            TextView tv_16_9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_16_9);
                                                                                                                            if (tv_16_9 != null) {
                                                                                                                                i = R.id.tv_2_3;
                                                                                                                                TextView tv_2_3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_2_3);
                                                                                                                                if (tv_2_3 != null) {
                                                                                                                                    i = R.id.tv_3_2;
                                                                                                                                    TextView tv_3_2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_3_2);
                                                                                                                                    if (tv_3_2 != null) {
                                                                                                                                        i = R.id.tv_3_4;
                                                                                                                                        TextView tv_3_4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_3_4);
                                                                                                                                        if (tv_3_4 != null) {
                                                                                                                                            i = R.id.tv_4_3;
                                                                                                                                            TextView tv_4_3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_4_3);
                                                                                                                                            if (tv_4_3 != null) {
                                                                                                                                                i = R.id.tv_4_6;
                                                                                                                                                TextView tv_4_6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_4_6);
                                                                                                                                                if (tv_4_6 != null) {
                                                                                                                                                    i = R.id.tv_6_4;
                                                                                                                                                    TextView tv_6_4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_6_4);
                                                                                                                                                    if (tv_6_4 != null) {
                                                                                                                                                        i = R.id.tv_9_16;
                                                                                                                                                        TextView tv_9_16 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_9_16);
                                                                                                                                                        if (tv_9_16 != null) {
                                                                                                                                                            i = R.id.tv_free;
                                                                                                                                                            TextView tv_free = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_free);
                                                                                                                                                            if (tv_free != null) {
                                                                                                                                                                // Arguments must follow the ActivityCropBinding
                                                                                                                                                                // constructor's order: root, ratio bar, crop view,
                                                                                                                                                                // then ten images, ten layouts, the progress row and
                                                                                                                                                                // ten labels. Swapping two arguments of the same
                                                                                                                                                                // type still compiles but wires the wrong view.
                                                                                                                                                                this.binding = new ActivityCropBinding((RelativeLayout) inflate, aspect_ratio_LL, cropImageView, ll_1_1, ll_16_9, ll_2_3, ll_3_2, ll_3_4, ll_4_3, ll_4_6, ll_6_4, ll_9_16, ll_free, lll_1_1, lll_16_9, lll_2_3, lll_3_2, lll_3_4, lll_4_3, lll_4_6, lll_6_4, lll_9_16, lll_free, progreebarLL, tv_1_1, tv_16_9, tv_2_3, tv_3_2, tv_3_4, tv_4_3, tv_4_6, tv_6_4, tv_9_16, tv_free);
                                                                                                                                                                // Content is set before the bitmap check, so the
                                                                                                                                                                // inflated screen is in place even on the path that
                                                                                                                                                                // closes it.
                                                                                                                                                                setContentView(inflate);

                                                                                                                                                                // BitmapHolder.bitmap is static state filled outside
                                                                                                                                                                // this class. When it is null there is nothing to
                                                                                                                                                                // crop, so the user is shown a short toast and
                                                                                                                                                                // finish() is requested.
                                                                                                                                                                if (BitmapHolder.bitmap == null) {
                                                                                                                                                                    Toast.makeText(this, "Can't Crop This Image Sorry!! ", Toast.LENGTH_SHORT).show();
                                                                                                                                                                    finish();
                                                                                                                                                                }


                                                                                                                                                                // Hands the shared bitmap to the crop view. No copy
                                                                                                                                                                // is made in this method.
                                                                                                                                                                binding.cropImageView.setImageBitmap(BitmapHolder.bitmap);
                                                                                                                                                                // CENTER_INSIDE fits the whole image within the view
                                                                                                                                                                // without enlarging a smaller one, so every edge of
                                                                                                                                                                // the picture stays reachable by the overlay.
                                                                                                                                                                binding.cropImageView.setScaleType(ScaleType.CENTER_INSIDE);
                                                                                                                                                                // Overlay on, guidelines shown and a rectangular
                                                                                                                                                                // shape apply in every mode. Only the branch below
                                                                                                                                                                // decides whether the ratio is locked.
                                                                                                                                                                binding.cropImageView.setShowCropOverlay(true);
                                                                                                                                                                binding.cropImageView.setGuidelines(Guidelines.ON);
                                                                                                                                                                binding.cropImageView.setCropShape(CropShape.RECTANGLE);
                                                                                                                                                                // In this mode a square crop is forced and the ratio bar is hidden
                                                                                                                                                                if (BitmapHolder.mode == 3 && BitmapHolder.forceSquare) {
                                                                                                                                                                    // The pair 1, 1 means width equals height. In a
                                                                                                                                                                    // 1000×800 image the square crop can be at most
                                                                                                                                                                    // 800×800, bounded by the shorter side.
                                                                                                                                                                    binding.cropImageView.setAspectRatio(1, 1);
                                                                                                                                                                    // With the lock on, resizing keeps both sides equal,
                                                                                                                                                                    // so the crop stays square however it is dragged.
                                                                                                                                                                    binding.cropImageView.setFixedAspectRatio(true);
                                                                                                                                                                    // Hiding the ratio bar also hides every lll_*
                                                                                                                                                                    // target, so no ratio tap can replace the forced 1:1
                                                                                                                                                                    // ratio.
                                                                                                                                                                    binding.aspectRatioLL.setVisibility(View.GONE);
                                                                                                                                                                } else {
                                                                                                                                                                    // Outside the forced case the crop starts unlocked,
                                                                                                                                                                    // matching the Free choice highlighted next.
                                                                                                                                                                    binding.cropImageView.setFixedAspectRatio(false);

                                                                                                                                                                      // Puts the accent on Free at startup, the same state
                                                                                                                                                                      // the Free case in onClick produces, so the bar and
                                                                                                                                                                      // the unlocked crop agree.
                                                                                                                                                                      highlightAspectRatio(binding.lllFree);


                                                                                                                                                                }
                                                                                                                                                                // Normal exit, reached only when every lookup
                                                                                                                                                                // succeeded, so the throw below is skipped.
                                                                                                                                                                return;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the ID kept in i into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Dispatches taps by view ID and needs binding from onCreate. Rotate, flip and ratio taps
     * change only the crop view and the bar colors. Done starts SaveImageTask, and Close goes
     * back.
     */
    @Override
    public void onClick(View view) {

        // Case labels must be compile-time constants, so every R.id value used here has to be a
        // constant field. The default label sits in the middle of the switch, but Java matches the
        // case labels regardless of where default appears, so only unmatched IDs reach it.
        switch (view.getId()) {
            case R.id.buttonDone:
                // Only exceptions thrown while constructing the task or during the execute() call
                // itself are caught here. Anything raised after execute() has returned is outside
                // this try.
                try {
                    new SaveImageTask(this).execute();
                } catch (Exception e) {
                    Toast.makeText(this,"Something Went Wrong!!",Toast.LENGTH_SHORT).show();
                }
                // break and the returns in the other cases behave the same, since nothing follows
                // the switch.
                break;
            case R.id.buttonRotateLeft:
                // Each tap adds a 90-degree quarter turn, so four taps bring the image back to its
                // starting orientation.
                this.binding.cropImageView.rotateImage(90);
                return;
            case R.id.buttonRotateRight:
                CropImageView cropImageView = this.binding.cropImageView;
                // The flip is toggled rather than set, so a second tap undoes the first.
                cropImageView.flipImageHorizontally();
                return;
            case R.id.buttonRotateTop:
                CropImageView cropImageView2 = this.binding.cropImageView;
                // Same toggle as the case above, mirroring top to bottom. Two taps restore the
                // earlier state.
                cropImageView2.flipImageVertically();
                return;
            case R.id.buttonclose:
                // Goes through this class's onBackPressed, which only calls the base one, so Close
                // acts exactly like Back.
                onBackPressed();
                return;
            // Free does not call setAspectRatio. Turning the lock off alone lets the overlay be
            // dragged to any shape.
            case R.id.lll_free:
                highlightAspectRatio(this.binding.lllFree);
                this.binding.cropImageView.setFixedAspectRatio(false);
                return;
            case R.id.lll_1_1:
                // Each ratio case runs the same three steps: recolor the bar, set the width and
                // height pair, then lock it so resizing keeps that proportion.
                highlightAspectRatio(this.binding.lll11);
                this.binding.cropImageView.setAspectRatio(1, 1);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_16_9:
                // 16:9 is a width-to-height ratio of about 1.78, so a crop 1600 pixels wide is
                // held at 900 pixels tall.
                highlightAspectRatio(this.binding.lll169);
                this.binding.cropImageView.setAspectRatio(16, 9);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_9_16:
                // 9:16 is the portrait form of the case above: a crop 900 wide is 1600 tall.
                highlightAspectRatio(this.binding.lll916);
                this.binding.cropImageView.setAspectRatio(9, 16);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_4_6:
                // 4:6 reduces to 2:3, the same shape as the 2:3 case below. The two differ only in
                // which icon and label highlightAspectRatio accents.
                highlightAspectRatio(this.binding.lll46);
                this.binding.cropImageView.setAspectRatio(4, 6);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_6_4:
                // 6:4 likewise equals 3:2. A crop 600 pixels wide is 400 tall under either choice.
                highlightAspectRatio(this.binding.lll64);
                this.binding.cropImageView.setAspectRatio(6, 4);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_3_4:
                // 3:4 gives 0.75 units of width per unit of height, so a crop 300 wide is 400
                // tall.
                highlightAspectRatio(this.binding.lll34);
                this.binding.cropImageView.setAspectRatio(3, 4);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_4_3:
                // 4:3 is the landscape form of the case above: 400 wide gives 300 tall.
                highlightAspectRatio(this.binding.lll43);
                this.binding.cropImageView.setAspectRatio(4, 3);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            // Taps from any other view do nothing.
            default:
                return;
            case R.id.lll_2_3:
                // 2:3: a crop 200 wide is 300 tall, the same shape as the 4:6 case.
                highlightAspectRatio(this.binding.lll23);
                this.binding.cropImageView.setAspectRatio(2, 3);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
            case R.id.lll_3_2:
                // 3:2: a crop 300 wide is 200 tall, matching the 6:4 case.
                highlightAspectRatio(this.binding.lll32);
                this.binding.cropImageView.setAspectRatio(3, 2);
                this.binding.cropImageView.setFixedAspectRatio(true);
                return;
        }
    }


    // Re-enables touches, hides the progress bar and moves on to the given screen (or back to this one when none is given)
    public static void navigateTo(CropImageActivitySqurePic cropImageIntro, Class clas) {
        // Clears FLAG_NOT_TOUCHABLE so the window takes touches again. Clearing a flag that is not
        // set has no effect, so this is harmless when nothing set it.
        cropImageIntro.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Hides the progress row. With the line above, this returns the screen to an interactive
        // state before either navigation path runs.
        cropImageIntro.binding.progreebarLL.setVisibility(View.GONE);
        // A null class selects the relaunch path: the result is set, forceSquare is cleared, and
        // this same crop screen is started again.
        if (clas == null) {
            // RESULT_OK is recorded on the current instance. If it was started for a result, the
            // starting screen receives success when this one finishes.
            cropImageIntro.setResult(RESULT_OK);
            // forceSquare is cleared before the relaunch, so the new instance's onCreate takes the
            // unlocked branch even when mode is still 3. The ratio bar then shows, and Free is
            // highlighted.
            BitmapHolder.forceSquare = false;
            // Starts a fresh instance of this class through the inherited launchActivity, passing
            // 2 as its first argument, while the non-null path below passes 1.
            cropImageIntro.launchActivity(2, cropImageIntro, new Intent(cropImageIntro, (Class<?>) CropImageActivitySqurePic.class));
            return;
        }
        // Any other class is launched as the next screen, with forceSquare and the activity result
        // left unchanged.
        cropImageIntro.launchActivity(1, cropImageIntro, new Intent(cropImageIntro, (Class<?>) clas));
    }




    // Resets every ratio icon and label to the default color, then highlights the selected one
    public final void highlightAspectRatio(LinearLayout selectedLayout) {

        // All ten image and label pairs are first set to textColorOnPdarkBg, which removes any
        // earlier accent. After that, at most one pair receives colorAccent.
        ActivityCropBinding activityCropBinding = this.binding;
        ImageView imageView = activityCropBinding.llFree;
        Context context = this;
        // SRC_IN keeps the image's own alpha and replaces its color with the given one, so the
        // icon's shape stays and only its tint changes.
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        // Labels get the same color resource through ViewUtils, keeping each icon and its label
        // matched.
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, activityCropBinding.tvFree);
        this.binding.ll11.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv11);
        this.binding.ll23.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv23);
        this.binding.ll32.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv32);
        this.binding.ll34.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv34);
        this.binding.ll43.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv43);
        this.binding.ll46.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv46);
        this.binding.ll64.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv64);
        this.binding.ll916.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv916);
        this.binding.ll169.setColorFilter(ContextCompat.getColor(context, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        ViewUtils.setTextColor(this, R.color.textColorOnPdarkBg, this.binding.tv169);

        // The choice is found by reference equality against the lll_* fields, not by ID. A layout
        // matching none of them, including null, leaves every pair in the default color.
        if (selectedLayout == this.binding.lllFree) {
            this.binding.llFree.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tvFree);
        } else if (selectedLayout == this.binding.lll11) {
            // The accent goes on the ll_* image and tv_* label of the chosen row, not on the
            // layout that was passed in.
            this.binding.ll11.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv11);
        } else if (selectedLayout == this.binding.lll23) {
            this.binding.ll23.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv23);
        } else if (selectedLayout == this.binding.lll32) {
            this.binding.ll32.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv32);
        } else if (selectedLayout == this.binding.lll34) {
            this.binding.ll34.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv34);
        } else if (selectedLayout == this.binding.lll43) {
            this.binding.ll43.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv43);
        } else if (selectedLayout == this.binding.lll46) {
            this.binding.ll46.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv46);
        } else if (selectedLayout == this.binding.lll64) {
            this.binding.ll64.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv64);
        } else if (selectedLayout == this.binding.lll916) {
            this.binding.ll916.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv916);
        } else if (selectedLayout == this.binding.lll169) {
            // The chain ends without an else, so for input that matches no branch, the reset above
            // is the only effect.
            this.binding.ll169.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            ViewUtils.setTextColor(this, R.color.colorAccent, this.binding.tv169);
        }
    }
}
