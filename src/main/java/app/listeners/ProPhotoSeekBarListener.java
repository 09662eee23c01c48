/*
 * Seek bar handler for ProPhotoEditing whose kind picks the target. Kind 0 drives the adjustment
 * currently chosen by adjustMode, and kinds 1 and 2 set hue and alpha on the selected sticker.
 * Kind 3 sets filter intensity, and any other kind sets text or background alpha on the selected
 * text sticker. Only onProgressChanged does work; the touch start and stop callbacks are empty.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import text.TextStickerView;
import sticker.StickerView;
import photo.editor.oldify.activities.ProPhotoEditing;

public final class ProPhotoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final ProPhotoEditing activity;

    public ProPhotoSeekBarListener(ProPhotoEditing proPhotoEditing, int kind) {
        this.kind = kind;
        this.activity = proPhotoEditing;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View v;
        switch (this.kind) {
            case 0: {
                ProPhotoEditing proPhotoEditing = this.activity;
                // adjustMode 1 to 7 picks which stored progress field is updated: brightness,
                // contrast, saturation, hue, warmth, exposure or fade. Any other value stores
                // nothing but still calls updateAdjustProgress and applyEffects.
                int mode = proPhotoEditing.adjustMode;
                if (mode == 1) {
                    proPhotoEditing.brightnessProgress = seekBar.getProgress();
                } else if (mode == 2) {
                    proPhotoEditing.contrastProgress = seekBar.getProgress();
                } else if (mode == 3) {
                    proPhotoEditing.saturationProgress = seekBar.getProgress();
                } else if (mode == 4) {
                    proPhotoEditing.hueProgress = seekBar.getProgress();
                } else if (mode == 5) {
                    proPhotoEditing.warmthProgress = seekBar.getProgress();
                } else if (mode == 6) {
                    proPhotoEditing.exposureProgress = seekBar.getProgress();
                } else if (mode == 7) {
                    proPhotoEditing.fadeProgress = seekBar.getProgress();
                }
                proPhotoEditing.updateAdjustProgress(seekBar.getProgress());
                try {
                    proPhotoEditing.applyEffects();
                } catch (Exception e) {
                    System.gc();
                }
                if (fromUser) {
                    proPhotoEditing.updateAdjustProgress(progress);
                    return;
                }
                return;
            }
            case 1:
                try {
                    v = this.activity.selectedSticker;
                    if (v != null) {
                        if (v instanceof StickerView) {
                            ((StickerView) v).setHueProg(progress);
                            // A non-zero hue clears the chosen color swatch. It does this on
                            // stickerColorPicker when the sticker's component kind is "STICKER"
                            // and on itemColorPicker otherwise; hue 0 leaves both pickers
                            // untouched.
                            if (progress != 0) {
                                if (((StickerView) this.activity.selectedSticker).getComponentInfo().kind.equals("STICKER")) {
                                    this.activity.stickerColorPicker.setSelectedColor(0);
                                    return;
                                } else {
                                    this.activity.itemColorPicker.setSelectedColor(0);
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                try {
                    v = this.activity.selectedSticker;
                    if (v != null) {
                        if (v instanceof StickerView) {
                            ((StickerView) v).setAlphaProg(progress);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3: {
                ProPhotoEditing proPhotoEditing = this.activity;
                if (!proPhotoEditing.isFilterLoading) {
                    // The bar value is divided by ten, so progress 7 gives intensity 0.7. While
                    // isFilterLoading is set, moves are ignored and nothing is stored.
                    proPhotoEditing.filterIntensity = ((float) progress) / 10.0f;
                    proPhotoEditing.filterChanged = true;
                    proPhotoEditing.applyEffects();
                    return;
                }
                return;
            }
            default:
                v = this.activity.selectedTextView;
                if (v != null && v instanceof TextStickerView) {
                    TextStickerView textStickerView = (TextStickerView) v;
                    // isTextAlphaMode chooses whether the bar sets the text's own alpha or its
                    // background alpha.
                    if (this.activity.isTextAlphaMode) {
                        textStickerView.setTextAlpha(progress);
                        return;
                    } else {
                        textStickerView.setBgAlpha(progress);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
