/*
 * Handles taps on TextActivity's tool buttons. Kind 0 launches ResourceDownload through the
 * activity's resultLauncher, so the outcome arrives through that launcher's callback and not here.
 * Every other kind builds a one-row colour strip inside a dialog. The strip's listener writes the
 * chosen colour into a one-element array, the OK button reads it, and applyColor routes it by
 * kind. Cancel discards the choice, so the text is untouched until OK is pressed.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import photo.editor.oldify.ResourceApiData.ResourceDownload;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * TextActivity buttons. Kind 0 opens the font store; kinds 1, 2 and 3 open a colour picker for the
 * background, the shadow and the text.
 */
public final class ClickListener implements View.OnClickListener {
    public final TextActivity activity;
    /**
     * Read on every tap and again in applyColor, so one instance always drives the same target.
     */
    public final int kind;

    public ClickListener(TextActivity textActivity, int kind) {
        this.activity = textActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            activity.resultLauncher.launch(new Intent(activity, ResourceDownload.class));
            return;
        }
        // A strip of 36 hues followed by greys; the picked colour is applied when OK is pressed.
        int[] colors = new int[42];
        for (int i = 0; i < 36; i++) {
            // Hue steps of 10 degrees at full saturation and value: i = 0 gives hue 0 and i = 35
            // gives hue 350, so red appears only at the start.
            colors[i] = Color.HSVToColor(new float[]{i * 10f, 1f, 1f});
        }
        for (int i = 0; i < 6; i++) {
            // Greys in steps of 51 from 0 to 255: i = 0 is black and i = 5 is 255, white.
            int grey = i * 51;
            colors[36 + i] = Color.rgb(grey, grey, grey);
        }
        // An array so the anonymous listeners can share and change one value; it starts on
        // colors[0], matching position 0 selected below, so OK without touching the strip applies
        // that first hue.
        final int[] picked = {colors[0]};
        LineColorPicker picker = new LineColorPicker(activity);
        picker.setColors(colors);
        picker.setSelectedColorPosition(0);
        picker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                picked[0] = color;
            }
        });
        // 16dp in pixels; the strip row below is three times this tall, 48dp.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout frame = new LinearLayout(activity);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 3));
        new AlertDialog.Builder(activity)
                .setTitle("Pick a colour")
                .setView(frame)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        applyColor(picked[0]);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Kind 1 goes to the background, kind 2 to applyTextColor mode 2, and every other kind falls
     * to mode 1, the text colour.
     */
    public final void applyColor(int color) {
        switch (this.kind) {
            case 1:
                ColorAdapter.applyBackground(activity, color);
                return;
            case 2:
                activity.applyTextColor(color, 2);
                return;
            default:
                activity.applyTextColor(color, 1);
        }
    }
}
