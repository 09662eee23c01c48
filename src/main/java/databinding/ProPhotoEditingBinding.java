/*
 * Looks up every view of the photo editing layout once and keeps the references in final fields,
 * so the editor screen needs no further findViewById calls. inflate builds the view tree with no
 * parent, and the private constructor then fills every field from it. getRoot hands back the top
 * LinearLayout for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Views of activity_pro_photo_editing, found once when the layout is inflated.
 */
public final class ProPhotoEditingBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView downloadProgressText;
    public final TextView saveButton;
    public final FrameLayout imageHolder;
    public final FrameLayout imageLayout;
    public final ImageView mainImage;
    public final ImageView filterOverlay;
    public final ImageView effectOverlay;
    public final FrameLayout stickerContainer;
    public final TextView overlay;
    public final ProgressBar filterProgress;
    public final ProgressBar progressView;
    public final LinearLayout adjustPanel;
    public final TextView adjustValueText;
    public final SeekBar adjustBar;
    public final RecyclerView adjustList;
    public final LinearLayout textPanel;
    public final TextView addTextButton;
    public final LinearLayout textOptionsLayout;
    public final TextView editTextButton;
    public final TextView textModeButton;
    public final SeekBar textAlphaBar;
    public final LinearLayout stickerPanel;
    public final TextView addImageButton;
    public final TextView replaceImageButton;
    public final SeekBar stickerHueBar;
    public final SeekBar stickerAlphaBar;
    public final LineColorPicker stickerColorPicker;
    public final LineColorPicker itemColorPicker;
    public final LinearLayout filterPanel;
    public final SeekBar filterIntensityBar;
    public final RecyclerView filterList;
    public final LinearLayout leakPanel;
    public final RecyclerView leakList;
    public final LinearLayout stickersPanel;
    public final RecyclerView packList;
    public final RecyclerView stickerList;
    public final RecyclerView toolList;

    /**
     * Private, so inflate is the only way to get an instance. The cast expects the layout's top
     * element to be a LinearLayout; any other root throws ClassCastException.
     */
    private ProPhotoEditingBinding(View root) {
        this.rootView = (LinearLayout) root;
        // The generic findViewById takes its type from the field, so a view of another class fails
        // here with ClassCastException. An id that is declared in some layout but absent from this
        // one gives null without an error.
        this.backButton = root.findViewById(R.id.pp_back);
        this.downloadProgressText = root.findViewById(R.id.pp_download_progress);
        this.saveButton = root.findViewById(R.id.pp_save);
        this.imageHolder = root.findViewById(R.id.pp_image_holder);
        this.imageLayout = root.findViewById(R.id.pp_image_layout);
        this.mainImage = root.findViewById(R.id.pp_main_image);
        this.filterOverlay = root.findViewById(R.id.pp_filter_overlay);
        this.effectOverlay = root.findViewById(R.id.pp_effect_overlay);
        this.stickerContainer = root.findViewById(R.id.pp_sticker_container);
        this.overlay = root.findViewById(R.id.pp_overlay);
        this.filterProgress = root.findViewById(R.id.pp_filter_progress);
        this.progressView = root.findViewById(R.id.pp_progress_view);
        this.adjustPanel = root.findViewById(R.id.pp_adjust_panel);
        this.adjustValueText = root.findViewById(R.id.pp_adjust_value);
        this.adjustBar = root.findViewById(R.id.pp_adjust_bar);
        this.adjustList = root.findViewById(R.id.pp_adjust_list);
        this.textPanel = root.findViewById(R.id.pp_text_panel);
        this.addTextButton = root.findViewById(R.id.pp_add_text);
        this.textOptionsLayout = root.findViewById(R.id.pp_text_options);
        this.editTextButton = root.findViewById(R.id.pp_edit_text);
        this.textModeButton = root.findViewById(R.id.pp_text_mode);
        this.textAlphaBar = root.findViewById(R.id.pp_text_alpha_bar);
        this.stickerPanel = root.findViewById(R.id.pp_sticker_panel);
        this.addImageButton = root.findViewById(R.id.pp_add_image);
        this.replaceImageButton = root.findViewById(R.id.pp_replace_image);
        this.stickerHueBar = root.findViewById(R.id.pp_sticker_hue_bar);
        this.stickerAlphaBar = root.findViewById(R.id.pp_sticker_alpha_bar);
        this.stickerColorPicker = root.findViewById(R.id.pp_sticker_color_picker);
        this.itemColorPicker = root.findViewById(R.id.pp_item_color_picker);
        this.filterPanel = root.findViewById(R.id.pp_filter_panel);
        this.filterIntensityBar = root.findViewById(R.id.pp_filter_intensity_bar);
        this.filterList = root.findViewById(R.id.pp_filter_list);
        this.leakPanel = root.findViewById(R.id.pp_leak_panel);
        this.leakList = root.findViewById(R.id.pp_leak_list);
        this.stickersPanel = root.findViewById(R.id.pp_stickers_panel);
        this.packList = root.findViewById(R.id.pp_pack_list);
        this.stickerList = root.findViewById(R.id.pp_sticker_list);
        this.toolList = root.findViewById(R.id.pp_tool_list);
    }

    public static ProPhotoEditingBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned detached, and its own
        // layout_width and layout_height are not turned into LayoutParams, since no parent exists
        // to create them. The caller must attach the root itself.
        return new ProPhotoEditingBinding(inflater.inflate(R.layout.activity_pro_photo_editing, null, false));
    }

    /**
     * Returns the same view instance that inflate created, every time.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
