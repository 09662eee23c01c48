/*
 * Robolectric tests that drive TextActivity through its font, colour, shadow and background tabs
 * and its OK button, and drive ResourceDownload, the font store it opens. They check the extras
 * TextActivity sets as its result, the files left on disk and the toasts shown.
 * FontAdapter.selectedPosition, TextActivity.fontlist and TextActivity.fontNames are static and
 * live across tests, so setUp restores a known start. Pack files must be written before text()
 * builds the screen, because the font list is read when the screen is created.
 */
package photo.editor.oldify.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import photo.editor.oldify.BestStickerArt.TextStickerview.FontAdapter;
import models.FontItem;
import photo.editor.oldify.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.oldify.ResourceApiData.ResourceDownload;
import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;
import utils.ImageUtils;

/** The text screen (fonts, colours, shadow, background, result) and the font store. */
@RunWith(RobolectricTestRunner.class)
public class TextFontTest {

    @Before
    public void setUp() {
        // The adapter's selection is a static field, so it is set back to 0 here; otherwise a pick
        // made in one test would carry into the next.
        Editor.reset();
        FontAdapter.selectedPosition = 0;
    }

    static TextActivity text() {
        // setup() takes the activity through create, start and resume before any test touches its
        // views.
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        Editor.idle();
        return text;
    }

    static byte[] font() throws Exception {
        // The pack gets a real TrueType file read from the app's assets, so picking it can load a
        // working font.
        try (InputStream in = androidx.test.core.app.ApplicationProvider.getApplicationContext().getAssets().open("fonts/DejaVuSerif.ttf")) {
            return in.readAllBytes();
        }
    }

    static byte[] fontPack(String info) throws Exception {
        // The info string is stored as info.json beside the font, stored as r.ttf; tests pass a
        // list naming that font, or an empty list for a pack with nothing in it.
        return Editor.zip("info.json", info, "r.ttf", font());
    }

    static Bundle ok(TextActivity text, String typed) {
        ((EditText) text.findViewById(R.id.auto_fit_edit_text)).setText(typed);
        // A blank entry sets no result intent, so this returns null rather than throwing;
        // blankTextOnlyWarns relies on that.
        text.findViewById(R.id.btn_ok).performClick();
        Intent result = shadowOf(text).getResultIntent();
        return result == null ? null : result.getExtras();
    }

    @Test
    public void fontsColoursShadowAndPatternGoIntoTheResult() throws Exception {
        // A downloaded pack still zipped: listed after the bundled font, unzipped when picked.
        File pack = new File(ImageUtils.getBaseDir(androidx.test.core.app.ApplicationProvider.getApplicationContext()), ".fonts/retro");
        // Only the zip, under the name ".zip", and info.json are written here; r.ttf does not
        // exist until the pack is picked.
        pack.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pack, ".zip"))) {
            out.write(fontPack("[\"r.ttf\"]"));
        }
        try (FileOutputStream out = new FileOutputStream(new File(pack, "info.json"))) {
            out.write("[\"r.ttf\"]".getBytes());
        }
        TextActivity text = text();
        // Two entries: the bundled font plus the retro pack found on disk.
        assertEquals(2, TextActivity.fontlist.size());
        text.findViewById(R.id.fontstyleimg).performClick();
        // Picking row 1 unzips the pack next to its .zip, which is why r.ttf exists afterwards.
        Editor.clickItem(text.fontRecyclerView, 1, 0);
        assertTrue(new File(pack, "r.ttf").exists());
        assertEquals(1, FontAdapter.selectedPosition);

        text.findViewById(R.id.textcolorimg).performClick();
        // The first colour list sets the text colour and the second sets the shadow colour, as the
        // tColor and shadowColor asserts show with indices 2 and 3.
        Editor.clickItem((RecyclerView) text.findViewById(R.id.color_listview1), 2, 0);
        Editor.clickItem((RecyclerView) text.findViewById(R.id.color_listview2), 3, 0);
        text.findViewById(R.id.shadowimg).performClick();
        text.seekBar2.setProgress(9);
        text.findViewById(R.id.backgroundimg).performClick();
        Editor.clickItem((RecyclerView) text.findViewById(R.id.listview), 4, 0);
        text.seekBarBg.setProgress(200);
        assertEquals(View.VISIBLE, text.bgLayer.getVisibility());

        // The typed text " Hi\nthere " comes back as "Hi there": the outer spaces are trimmed and
        // the newline becomes a space.
        Bundle result = ok(text, " Hi\nthere ");
        assertTrue(text.isFinishing());
        assertEquals("Hi there", result.getString("text"));
        assertEquals(new File(pack, "r.ttf").getPath(), result.getString("fontName"));
        assertEquals(1, result.getInt("fontPosition"));
        assertEquals(text.androidColors[2], result.getInt("tColor"));
        assertEquals(text.androidColors[3], result.getInt("shadowColor"));
        assertEquals(9, result.getInt("shadowProg"));
        // The background is sent as the decimal string of the chosen bgDrawables entry, not as an
        // int extra.
        assertEquals(String.valueOf(text.bgDrawables[4]), result.getString("bgDrawable"));
        assertEquals(200, result.getInt("bgAlpha"));
    }

    @Test
    public void aTabSwitchKeepsTheOpacityAndAPackThatFailsToUnzipIsNotSent() throws Exception {
        File pack = new File(ImageUtils.getBaseDir(androidx.test.core.app.ApplicationProvider.getApplicationContext()), ".fonts/cut");
        pack.mkdirs();
        byte[] zip = fontPack("[\"r.ttf\"]");
        try (FileOutputStream out = new FileOutputStream(new File(pack, ".zip"))) {
            // Only the first half of the zip is written, so unzipping it fails when the pack is
            // picked.
            out.write(zip, 0, zip.length / 2);
        }
        try (FileOutputStream out = new FileOutputStream(new File(pack, "info.json"))) {
            out.write("[\"r.ttf\"]".getBytes());
        }
        TextActivity text = text();
        text.findViewById(R.id.backgroundimg).performClick();
        text.seekBarBg.setProgress(200);
        text.findViewById(R.id.fontstyleimg).performClick();
        Editor.clickItem(text.fontRecyclerView, 1, 0);
        // The failed unzip only shows a toast; the selection stays on the bundled font, which the
        // result below confirms with position 0.
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        text.findViewById(R.id.backgroundimg).performClick();
        // Leaving the background tab and coming back keeps the opacity bar where it was set.
        assertEquals(200, text.seekBarBg.getProgress());

        Bundle result = ok(text, "x");
        assertEquals(200, result.getInt("bgAlpha"));
        // fontlist holds the TextStickerview FontItem type, not the models one the store uses,
        // hence the full name in the cast.
        assertEquals(((photo.editor.oldify.BestStickerArt.TextStickerview.FontItem) TextActivity.fontlist.get(0)).path, result.getString("fontName"));
        assertEquals(0, result.getInt("fontPosition"));
    }

    @Test
    public void thePickerDialogsAndNoneSetTheColours() {
        TextActivity text = text();
        text.findViewById(R.id.color_picker3).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        // Accepting the background picker without changing it still gives a non-zero colour.
        assertTrue(text.bgColor != 0);
        text.findViewById(R.id.txt_bg_none).performClick();
        assertEquals(0, text.bgColor);
        // "None" sets the colour back to 0 and hides the background layer.
        assertEquals(View.GONE, text.bgLayer.getVisibility());
        text.findViewById(R.id.color_picker1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Editor.idle();
        // The text picker's starting colour, opaque red in ARGB, is what OK sends when the dialog
        // is accepted unchanged.
        assertEquals(0xFFFF0000, ok(text, "x").getInt("tColor"));
    }

    @Test
    public void blankTextOnlyWarns() {
        TextActivity text = text();
        // Only spaces and a newline count as blank: no result, the screen stays open and a warning
        // toast is shown.
        assertEquals(null, ok(text, "  \n "));
        assertFalse(text.isFinishing());
        assertEquals(text.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the store from the text screen, with the pack entry the remote list would give. */
    static ResourceDownload store(TextActivity text, String name, String url) {
        // The entry goes into the static list the store shows; the url is the pack download link.
        TextActivity.fontNames.add(new FontItem(name, url, url + "/logo.png"));
        text.findViewById(R.id.mystorefont).performClick();
        // The store is built from the intent the text screen actually started, so it sees whatever
        // that intent carries.
        ResourceDownload store = Robolectric.buildActivity(ResourceDownload.class, shadowOf(text).peekNextStartedActivity()).setup().get();
        Editor.idle();
        return store;
    }

    static TextView status(ResourceDownload store, int position) {
        Editor.clickItem(store.fontRecyclerView, position, -1);
        return store.fontRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.b_pack_status);
    }

    @Test
    public void aStorePackIsDownloadedAndTheTextScreenReloadsItsFonts() throws Exception {
        TextActivity text = text();
        ResourceDownload store = store(text, "retro", Editor.serve(fontPack("[\"r.ttf\"]")));
        // Once the list is shown the loading bar is hidden.
        assertEquals(View.GONE, store.loadingBar.getVisibility());
        Editor.clickItem(store.fontRecyclerView, 0, 0);
        // The dialog is captured first because it shows while the download runs and must be polled
        // until it closes.
        Dialog dialog = store.dialog;
        assertTrue(dialog.isShowing());
        Editor.waitFor(() -> !dialog.isShowing());
        // The pack is unzipped into a folder named after the entry, under the store's fontsDir.
        assertTrue(new File(store.fontsDir, "retro/r.ttf").exists());
        assertEquals("Downloaded", status(store, 0).getText().toString());
        // Picking a pack that is already installed only shows a toast.
        Editor.clickItem(store.fontRecyclerView, 0, 0);
        assertEquals("Already Downloaded!!", ShadowToast.getTextOfLatestToast());

        store.findViewById(R.id.buttonclose).performClick();
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        // Sending the store's OK result back to the text screen makes it reload its font list,
        // which now holds the bundled font and retro.
        shadowOf(text).receiveResult(shadowOf(text).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(2, TextActivity.fontlist.size());
        assertEquals(2, text.fontAdapter.getItemCount());

        // a font picked before the store is picked again after it
        Editor.clickItem(text.fontRecyclerView, 1, 0);
        text.findViewById(R.id.mystorefont).performClick();
        shadowOf(text).receiveResult(shadowOf(text).getNextStartedActivity(), Activity.RESULT_OK, null);
        // A store round trip resets the selection to the first font, so the earlier pick at row 1
        // has to be made again.
        assertEquals(0, FontAdapter.selectedPosition);
        Editor.clickItem(text.fontRecyclerView, 1, 0);
        assertEquals(1, FontAdapter.selectedPosition);
    }

    @Test
    public void anEmptyPackAMissingZipAndACancelLeaveNothingInstalled() throws Exception {
        TextActivity text = text();
        // A pack whose info.json lists no fonts downloads but does not install.
        ResourceDownload store = store(text, "empty", Editor.serve(Editor.zip("info.json", "[]")));
        Editor.clickItem(store.fontRecyclerView, 0, 0);
        Editor.waitFor(() -> !store.dialog.isShowing());
        assertEquals("Something Went Wrong!! Unzipping Not Done", ShadowToast.getTextOfLatestToast());

        // Editor.serve(null) gives a link whose download fails, as the toast below shows, and no
        // partial .zip is left behind.
        TextActivity.fontNames.add(new FontItem("missing", Editor.serve(null), null));
        TextActivity.fontNames.add(new FontItem("slow", Editor.serve(fontPack("[\"r.ttf\"]"), 1000), null));
        // These entries were added after the store opened, so the adapter is told about them
        // before rows 1 and 2 are clicked.
        store.fontAdapter.notifyDataSetChanged();
        Editor.clickItem(store.fontRecyclerView, 1, 0);
        Editor.waitFor(() -> !store.dialog.isShowing());
        assertEquals("Downloading Failed!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(store.fontsDir, "missing/.zip").exists());

        Editor.clickItem(store.fontRecyclerView, 2, 0);
        // Cancel closes the dialog at once, but the toast comes later, hence the wait, and the
        // half-downloaded zip is removed.
        store.dialog.findViewById(R.id.cancelprocess).performClick();
        assertFalse(store.dialog.isShowing());
        Editor.waitFor(() -> "Download Cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(store.fontsDir, "slow/.zip").exists());
    }

    @Test
    public void theNewFontsBadgeShowsWhileTheListVersionIsNotTheDownloadedOne() {
        config.AdConfig.mainApiData = new java.util.ArrayList<>(java.util.Collections.nCopies(4, new models.ResourceItem("7", "2", "1")));
        android.content.SharedPreferences prefs = androidx.test.core.app.ApplicationProvider.getApplicationContext().getSharedPreferences("app_prefs", 0);
        // The badge stays hidden while the stored FontsVersion equals the list's "2" and shows for
        // "1"; each check builds a fresh screen because the badge is set when the screen is
        // created.
        prefs.edit().putString("FontsVersion", "2").commit();
        assertEquals(View.GONE, text().newFontsTV.getVisibility());
        prefs.edit().putString("FontsVersion", "1").commit();
        assertEquals(View.VISIBLE, text().newFontsTV.getVisibility());
    }

    @Test
    public void offlineWithNoPackListTheStoreCloses() {
        // A null active network makes the store see no connection; with no pack list to show, it
        // finishes at once and shows a toast.
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ResourceDownload store = Robolectric.buildActivity(ResourceDownload.class).setup().get();
        assertTrue(store.isFinishing());
        assertEquals("No Internet Connection!!", ShadowToast.getTextOfLatestToast());
    }
}
