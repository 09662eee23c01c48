/*
 * Each interface method casts target to the type it needs. The method that is called, not kind,
 * selects the behaviour, so target must match the callback it is registered for or the cast fails;
 * kind is only stored. e handles a product details answer for the buy screen through that screen's
 * o_2 binding.
 */
package androidx.core.view.inputmethod;

import android.view.View;

import java.util.List;

import app.core.DeferredProvider;
import billing.BillingResponse;
import component.AvailabilityListener;
import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.oldify.activities.BuyActivity;
import puzzle.PuzzlePiece;
import puzzle.PuzzleView;
import uz.shift.colorpicker.OnColorChangedListener;

/**
 * One listener class for several callbacks; kind picks the behaviour: 17 deferred component
 * available, 22 collage piece selected, 23 scrapbook sticker colour, 24 product details answer.
 */
public final class b_2 implements AvailabilityListener, PuzzleView.OnPieceSelectedListener, OnColorChangedListener {

    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Stores the value in the DeferredProvider's delegateRef.
     */
    @Override
    public final void onAvailable(Object value) {
        ((DeferredProvider) this.target).delegateRef.set(value);
    }

    /**
     * The selected piece and its position are ignored; the option panel is shown with null.
     */
    @Override
    public final void onPieceSelected(PuzzlePiece piece, int position) {
        ((CollageMakerActivity) this.target).showOptionPanel(null);
    }

    /**
     * The picked colour goes straight to the scrapbook screen's sticker.
     */
    @Override
    public final void onColorChanged(int color) {
        ((ScrapbookActivity) this.target).applyStickerColor(color);
    }

    public final void e(BillingResponse billingResponse, List productDetails) {
        final BuyActivity buyActivity = (BuyActivity) this.target;
        // Found only for response code 0 with a non-empty details list; a null list counts as not
        // found.
        final boolean found = billingResponse.responseCode == 0 && productDetails != null && !productDetails.isEmpty();
        // runOnUiThread runs the block at once on the UI thread, or posts it there when called
        // from another thread.
        buyActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((View) buyActivity.binding.o).setVisibility(View.GONE);
                // The loading bar (binding.o) is hidden either way. On success the buy button
                // (binding.b) is shown and made clickable; otherwise a toast is shown.
                if (found) {
                    ((View) buyActivity.binding.b).setVisibility(View.VISIBLE);
                    ((View) buyActivity.binding.b).setClickable(true);
                } else {
                    buyActivity.showToast("Item Not available!");
                }
            }
        });
    }
}
