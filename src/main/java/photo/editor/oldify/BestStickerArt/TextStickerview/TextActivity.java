/*
 * Hosts a text sticker editor: the user types into an AutoFitEditText and styles it through four
 * bottom panels for font, text color, shadow and background, each opened from a toolbar icon that
 * onClick highlights through enableDisable. onCreate binds the views, color lists and seek bars,
 * then loadFonts builds the shared static font list from bundled assets followed by downloaded
 * packs under the .fonts directory. Font picks go through onFontSelected, which unzips a pack or
 * opens the download screen when the font file is missing. Colors go through applyTextColor and
 * the seek bar callbacks. On confirm, getPresetParameters packs the chosen text, colors, alphas
 * and font into a Bundle that is set as the activity result.
 */
package photo.editor.oldify.BestStickerArt.TextStickerview;

import utils.FileUtils;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.o_2;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.OptionSelectListener;

import models.ResourceItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import config.AdConfig;

import org.json.JSONArray;
import org.json.JSONException;

import utils.ImageUtils;

import photo.editor.oldify.ResourceApiData.ResourceDownload;

import holder.BitmapHolder;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

import state.SharedAdState;

import base.BaseActivity;

/**
 * Acts as its own click and seek bar listener, so onClick and onProgressChanged tell their sources
 * apart by view id; the option, selection and theme callbacks it also implements are mostly left
 * empty.
 */
public class TextActivity extends BaseActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, OptionSelectListener,
        SelectionListener, ThemeListener {

    /**
     * Pattern backgrounds ptn0 through ptn80, 81 resource ids in all, handed to the
     * DrawableAdapter of the horizontal background list.
     */
    public final int[] bgDrawables = new int[]{R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20, R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39, R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60, R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66, R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72, R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78, R.drawable.ptn79, R.drawable.ptn80};
    /**
     * Static, so it is shared by every instance of the activity and outlives any single one.
     */
    public static ArrayList<models.FontItem> fontNames = new ArrayList<>();
    /**
     * Used by onFontSelected to unzip a downloaded font pack into its folder under fontDir.
     */
    public final SharedAdState zipHelper = new SharedAdState();
    public ActivityResultLauncher<Intent> resultLauncher;
    public ImageView bgLayer;
    public AutoFitEditText editText;
    public Bundle bundle;
    public RelativeLayout shadowRL;
    /**
     * Initial value for seekBar1, the text opacity bar; onProgressChanged later overwrites it with
     * the progress of whichever bar moved.
     */
    public int alphaProgress = 100;
    public ImageView backgroundImg;
    public InputMethodManager inputManager;
    public TextView newFontsTV;
    public LinearLayout myStoreFont;
    /**
     * Last background opacity on a 0 to 255 scale; the background tab restores seekBarBg from it
     * and falls back to 125 when it is 0.
     */
    public int bgAlpha = 125;
    /**
     * Background color exported by getPresetParameters; the no-background button resets it to 0.
     */
    public int bgColor = 0;
    public int[] androidColors;
    public int shadowColor = Color.parseColor("#7641b6");
    public int textColor = Color.parseColor("#4149b6");

    public boolean isKeyboard = true;

    /**
     * Hex forms of textColor and shadowColor built by applyTextColor; an empty hexS tells
     * onProgressChanged that no shadow color has been picked yet.
     */
    public String hex = "";
    public String hexS = "";

    /**
     * Static list of FontItem entries, bundled asset fonts first and downloaded pack fonts after
     * them, rebuilt by each loadFonts call.
     */
    public static ArrayList fontlist;

    public RecyclerView fontRecyclerView;
    public FontAdapter fontAdapter;

    /**
     * Index of the last font asked for; onFontSelected compares against it and rolls it back to
     * FontAdapter.selectedPosition when the font cannot be applied.
     */
    public int selectedFont = 0;
    public TextView titleTextView;
    public View currentView;
    public LinearLayout fontRel;
    public RelativeLayout colorRel;
    public RelativeLayout bgRel;
    public ImageView fontStyleImg;
    public ImageView colorImg;
    public ImageView shadowImg;
    public ImageView keyBoardImg;
    public SeekBar seekBar1;
    public TextView hintTextView;
    public TextView tv_keyboard, fontStyle_tv, txtcolor_tv, shadow_tv, background_tv;
    /**
     * Background drawable key exported under bgDrawable; "0" is the value the no-background button
     * writes.
     */
    public String drawable = "0";
    public RelativeLayout relBelow;
    public SeekBar seekBarBg;
    public SeekBar seekBar2;
    public o_2 oneSignal;
    /**
     * The .fonts folder under ImageUtils.getBaseDir, holding one subfolder per downloaded font
     * pack.
     */
    public File fontDir;
    public String textString = "";
    /**
     * Path of the active font, read again by getPresetParameters; starts as the first entry of
     * fontlist.
     */
    public String fontName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);


        // Registered during onCreate, before the activity is started, which the activity result
        // API requires; onFontSelected later launches the font download screen through it.
        resultLauncher = registerForResult(new FontStoreResultCallback(this), new ActivityResultContracts.StartActivityForResult());

        TextView dialogText = findViewById(R.id.dialogText);

        LinearLayout loading = findViewById(R.id.loadingbar);

        // Later read for getFontsVersion to decide whether the new-fonts label is shown.
        oneSignal = new o_2(this, 7);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        newFontsTV = (TextView) findViewById(R.id.newfontsTV);
        titleTextView = (TextView) findViewById(R.id.titletextview);
        myStoreFont = findViewById(R.id.mystorefont);
        // The font store button shares ClickListener with the three color picker buttons below;
        // the integer passed in picks which action it runs.
        myStoreFont.setOnClickListener(new ClickListener(this, 0));
        backgroundImg = (ImageView) findViewById(R.id.backgroundimg);

        shadowImg = (ImageView) findViewById(R.id.shadowimg);
        colorImg = (ImageView) findViewById(R.id.textcolorimg);

        fontStyleImg = (ImageView) findViewById(R.id.fontstyleimg);

        fontRecyclerView = findViewById(R.id.font_gridview);
        editText = (AutoFitEditText) findViewById(R.id.auto_fit_edit_text);

        bgLayer = findViewById(R.id.lay_back_txt);
        ImageView backBtn = findViewById(R.id.btn_back);
        ImageView okBtn = findViewById(R.id.btn_ok);
        hintTextView = (TextView) findViewById(R.id.hint_txt);
        relBelow = findViewById(R.id.lay_below);
        fontRel = findViewById(R.id.font_grid_rel);
        colorRel = findViewById(R.id.color_rel);
        shadowRL = findViewById(R.id.shadow_rel);
        bgRel = findViewById(R.id.bg_rel);
        keyBoardImg = findViewById(R.id.ic_kb);
        tv_keyboard = findViewById(R.id.tv_kb);
        fontStyle_tv = findViewById(R.id.fontstyle_tv);
        txtcolor_tv = findViewById(R.id.textcolor_tv);
        shadow_tv = findViewById(R.id.shadow_tv);
        background_tv = findViewById(R.id.background_tv);

        // The font tab counts as the open panel at start.
        currentView = fontStyleImg;

        keyBoardImg.setOnClickListener(this);
        seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        seekBarBg = findViewById(R.id.seekBar3);
        // Set before the listener is attached below, so this does not fire onProgressChanged.
        seekBar1.setProgress(alphaProgress);
        // HintTextWatcher sees every edit of the text, with 1 as its mode argument.
        editText.addTextChangedListener(new HintTextWatcher(this, 1));
        View bgNone = findViewById(R.id.txt_bg_none);

        bgNone.setOnClickListener(this);
        RecyclerView bgList = findViewById(R.id.listview);
        bgList.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        bgList.setLayoutManager(manager);
        DrawableAdapter adapter = new DrawableAdapter(this, bgDrawables);
        bgList.setAdapter(adapter);
        View colorPickerBg = findViewById(R.id.color_picker3);
        colorPickerBg.setOnClickListener(new ClickListener(this, 1));
        View colorPickerShadow = findViewById(R.id.color_picker2);
        colorPickerShadow.setOnClickListener(new ClickListener(this, 2));
        View colorPickerKb = findViewById(R.id.color_picker1);
        colorPickerKb.setOnClickListener(new ClickListener(this, 3));

        // Reads the androidcolors resource array into plain ints, with 0 standing in for any entry
        // that is not a color; the TypedArray is recycled once copied.
        try {
            TypedArray ta = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] array = new int[ta.length()];
            for (int i = 0; i < ta.length(); ++i)
                array[i] = ta.getColor(i, 0);
            ta.recycle();
            androidColors = array;
        } catch (Exception unused) {

        }

        // Single-row horizontal strip of the same colors, used for backgrounds; the two grids
        // below use three rows for shadow and text colors.
        RecyclerView colorPickerHor = findViewById(R.id.color_listview3);
        colorPickerHor.setHasFixedSize(true);
        GridLayoutManager manager1 = new GridLayoutManager(this, 1);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        colorPickerHor.setLayoutManager(manager1);
        ColorAdapter adapterColor = new ColorAdapter(this, androidColors);
        colorPickerHor.setAdapter(adapterColor);

        RecyclerView colorPickerBig = findViewById(R.id.color_listview2);
        colorPickerBig.setHasFixedSize(true);
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        manager2.setOrientation(RecyclerView.HORIZONTAL);
        colorPickerBig.setLayoutManager(manager2);
        ShadowColorAdapter adapterColorRv = new ShadowColorAdapter(this, androidColors);
        colorPickerBig.setAdapter(adapterColorRv);

        RecyclerView colorPickerSmall = findViewById(R.id.color_listview1);
        colorPickerSmall.setHasFixedSize(true);
        GridLayoutManager manager3 = new GridLayoutManager(this, 3);
        manager3.setOrientation(RecyclerView.HORIZONTAL);
        colorPickerSmall.setLayoutManager(manager3);
        TextColorAdapter adapterColorSmall = new TextColorAdapter(this, androidColors);
        colorPickerSmall.setAdapter(adapterColorSmall);

        backBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        fontStyleImg.setOnClickListener(this);
        colorImg.setOnClickListener(this);
        shadowImg.setOnClickListener(this);
        backgroundImg.setOnClickListener(this);
        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBarBg.setOnSeekBarChangeListener(this);
        // Set after the listener is attached, so when this changes the bar's value
        // onProgressChanged applies a radius 5 shadow, in the default color while hexS is still
        // empty.
        seekBar2.setProgress(5);

        // mkdir does nothing when the folder already exists; loadFonts then lists whatever packs
        // it holds.
        fontDir = new File(ImageUtils.getBaseDir(this), ".fonts");
        fontDir.mkdir();

        loadFonts();
        // Runs once bgLayer has been attached and laid out, after the messages already queued on
        // the UI thread.
        bgLayer.post(new DeferredRunnable(this, 0));

        // KeyboardLayoutListener is called on every layout pass of the edit text's view tree.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));


        // Starts in keyboard mode with focus in the text field so typing can begin at once.
        isKeyboard = true;
        editText.requestFocus();

        // The new-fonts label shows only when the API data is loaded and its fourth entry's value
        // differs from oneSignal.getFontsVersion(); an empty list skips the get(3) call.
        if (AdConfig.mainApiData.size() != 0
                && !((ResourceItem) AdConfig.mainApiData.get(3)).value.equals(oneSignal.getFontsVersion())) {
            newFontsTV.setVisibility(View.VISIBLE);
        }

        // The Handler is bound to the UI thread's looper, so the runnable runs there about 300 ms
        // after onCreate.
        new Handler().postDelayed(new DeferredRunnable(this, 1), 300);


    }

    /**
     * Rebuilds fontlist and a fresh FontAdapter, applies the first font to the text field and
     * makes it the current fontName. Entry 0 is loaded with createFromAsset, so the assets fonts
     * folder must hold at least one font for this to succeed.
     */
    public final void loadFonts() {

        // Clearing the old list before replacing it also empties it for any adapter still holding
        // it until the new adapter is set below.
        if (fontlist != null && fontlist.size() > 0)
            fontlist.clear();

        fontlist = new ArrayList();
        ArrayList assetFonts = new ArrayList();
        try {
            String[] list = getAssets().list("fonts");
            if (list != null) {
                for (String fontFile : list) {
                    // Asset paths are relative to the assets root, e.g. fonts/a.ttf, which is the
                    // form createFromAsset expects.
                    assetFonts.add("fonts" + File.separator + fontFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed asset listing still goes on to the downloaded packs below.
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }

        for (int i = 0; i < assetFonts.size(); i++) {
            fontlist.add(new FontItem((String) assetFonts.get(i), "Default"));
        }

        String[] packFolders = fontDir.list();
        // A pack folder is read only when both the files built from its name with /.zip and
        // /info.json exist; its info.json must be a JSON array of font file names.
        if (packFolders != null && packFolders.length >= 1) {

            for (String pack : packFolders) {
                File file = new File(fontDir, FileUtils.concat(pack, "/.zip"));
                File file1 = new File(fontDir, FileUtils.concat(pack, "/info.json"));
                if (file.exists() && file1.exists()) {

                    String infoJson = ImageUtils.readFile(file1.getPath());

                    try {
                        JSONArray jsonArray = new JSONArray(infoJson);
                        if (jsonArray.length() != 0) {

                            for (int j = 0; j < jsonArray.length(); j++) {

                                // Builds an absolute path with the pack name as the item's name,
                                // e.g. pack p1 with entry a.ttf gives the .fonts path followed by
                                // /p1/a.ttf. The file may not exist until the pack is unzipped.
                                fontlist.add(new FontItem(fontDir.getPath() + "/" + pack + "/" + jsonArray.get(j).toString(), pack));

                            }

                        }


                    } catch (JSONException jSONException) {
                        // A malformed info.json skips only that pack; the fonts added before it
                        // remain in the list.
                        jSONException.printStackTrace();
                    }

                }
            }

        }

        fontRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager4 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        fontRecyclerView.setLayoutManager(manager4);
        editText.setTypeface(Typeface.createFromAsset(getAssets(), ((FontItem) fontlist.get(0)).path));
        fontAdapter = new FontAdapter(this, fontlist);
        fontRecyclerView.setAdapter(fontAdapter);

        fontName = ((FontItem) fontlist.get(0)).path;

    }

    /**
     * Fills a w by h ARGB_8888 bitmap with the drawable repeated in both directions by drawing one
     * rectangle through a REPEAT BitmapShader, so a small pattern covers any size without
     * stretching.
     */
    public static Bitmap createTiledBitmap(TextActivity context, int id, int w, int h) {

        Rect rect = new Rect(0, 0, w, h);
        Paint paint = new Paint();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id, new BitmapFactory.Options());

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bitmapShader);


        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawRect(rect, paint);
        return result;

    }

    /**
     * Reuses one Bundle across calls and overwrites every key each time. The text is trimmed, then
     * newlines become spaces, so "  Hi\nthere " becomes "Hi there". Alphas and shadow strength
     * come from the seek bars' current progress, not from the cached fields.
     */
    public final Bundle getPresetParameters() {

        if (bundle == null)
            bundle = new Bundle();
        Editable text = editText.getText();
        Objects.requireNonNull(text);
        textString = text.toString().trim().replace("\n", " ");
        bundle.putString("text", textString);
        bundle.putString("fontName", fontName);
        bundle.putInt("tColor", textColor);
        bundle.putInt("tAlpha", seekBar1.getProgress());
        bundle.putInt("shadowColor", shadowColor);
        bundle.putInt("shadowProg", seekBar2.getProgress());
        bundle.putString("bgDrawable", drawable);
        bundle.putInt("bgColor", bgColor);
        bundle.putInt("bgAlpha", seekBarBg.getProgress());
        // Static adapter position of the font that was actually applied, which can differ from
        // selectedFont after a failed pick.
        bundle.putInt("fontPosition", FontAdapter.selectedPosition);
        return bundle;
    }

    @Override
    public final void onColorSelected(int i) {

    }

    /**
     * Resets all five toolbar icons and labels to the neutral color, then tints only the given
     * pair with the accent color, so exactly one tab looks active.
     */
    public final void enableDisable(ImageView imageView, TextView textView) {

        keyBoardImg.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        fontStyleImg.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        colorImg.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        backgroundImg.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);
        shadowImg.setColorFilter(ContextCompat.getColor(this, R.color.textColorOnPdarkBg), PorterDuff.Mode.SRC_IN);


        tv_keyboard.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        fontStyle_tv.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        txtcolor_tv.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        shadow_tv.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));
        background_tv.setTextColor(getResources().getColor(R.color.textColorOnPdarkBg));


        imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
    }


    /**
     * Applies font i to the text field when it can be loaded now, otherwise unzips its pack or
     * opens the download screen. FontAdapter.selectedPosition changes and the adapter refreshes
     * only when a typeface is really set.
     */
    @Override
    public final void onFontSelected(int i) {

        // Picking the same index again only refreshes fontName without reloading the typeface.
        if (selectedFont == i) {
            fontName = ((FontItem) fontlist.get(i)).path;
            return;
        }
        selectedFont = i;
        fontName = ((FontItem) fontlist.get(i)).path;

        // Indices below BitmapHolder.bundledCount are treated as asset fonts, matching the
        // assets-first order loadFonts uses.
        if (i <= BitmapHolder.bundledCount - 1) {
            editText.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
            FontAdapter.selectedPosition = i;
            fontAdapter.notifyDataSetChanged();
        } else if (new File(fontName).exists()) {
            editText.setTypeface(Typeface.createFromFile(fontName));
            FontAdapter.selectedPosition = i;
            fontAdapter.notifyDataSetChanged();
        } else {

            // Same archive that loadFonts checked for this pack; it is unzipped into the pack's
            // folder, where the entry paths from info.json point.
            File file = new File(fontDir, FileUtils.concat(new StringBuilder(), ((FontItem) fontlist.get(i)).name, "/.zip"));

            if (file.exists()) {

                File file1 = new File(fontDir, ((FontItem) fontlist.get(i)).name);
                try {
                    zipHelper.unzip(file.getPath(), file1.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();

                    Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    // On a failed unzip both selectedFont and fontName roll back to the font still
                    // shown, keeping them in step with the adapter.
                    selectedFont = FontAdapter.selectedPosition;
                    fontName = ((FontItem) fontlist.get(selectedFont)).path;
                    return;
                }
                editText.setTypeface(Typeface.createFromFile(fontName));
                FontAdapter.selectedPosition = i;

                fontAdapter.notifyDataSetChanged();

            } else {
                // Without the archive the pick is rolled back and the download screen opens; its
                // result reaches the FontStoreResultCallback registered in onCreate.
                selectedFont = FontAdapter.selectedPosition;
                fontName = ((FontItem) fontlist.get(selectedFont)).path;
                resultLauncher.launch(new Intent(this, ResourceDownload.class));
            }


        }
    }

    /**
     * Flag 1 sets the text color and flag 2 the shadow color; any other flag does nothing. A fully
     * opaque color survives the hex round trip, e.g. 0xFF4149B6 becomes "ff4149b6" and parses back
     * to the same int.
     */
    public final void applyTextColor(int colorToSwitch, int flag) {
        if (flag == 1) {
            textColor = colorToSwitch;
            hex = Integer.toHexString(textColor);
            editText.setTextColor(Color.parseColor("#" + hex));
        } else if (flag == 2) {
            shadowColor = colorToSwitch;
            // The shadow keeps its current radius from seekBar2 and only changes color.
            int value = seekBar2.getProgress();
            hexS = Integer.toHexString(shadowColor);

            editText.setShadowLayer(value, 0, 0, Color.parseColor("#" + hexS));
        }
    }

    @Override
    public final void onShadowSelected(int i) {

    }

    @Override
    public final void onOpacityChanged(int i) {

    }

    /**
     * Handles request code 111 with RESULT_OK by resetting the font selection to 0 and rebuilding
     * the font list, so newly downloaded packs appear, then refreshes the new-fonts label from the
     * API data.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            FontAdapter.selectedPosition = 0;
            loadFonts();
            fontAdapter.notifyDataSetChanged();

            if (AdConfig.mainApiData.size() != 0
                    && !((ResourceItem) AdConfig.mainApiData.get(3)).value.equals(oneSignal.getFontsVersion())) {
                newFontsTV.setVisibility(View.VISIBLE);
            } else {
                newFontsTV.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches on view id: back, confirm, the keyboard button, the four tab icons and the
     * no-background button.
     */
    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.btn_back) {

            onBackPressed();

        } else if (viewId == R.id.btn_ok) {
            try {
                {
                    Editable text = editText.getText();
                    Objects.requireNonNull(text);
                    // Blank or whitespace-only text gives a warning toast instead of a result; any
                    // exception in this branch is caught and ignored.
                    if (text.toString().trim().length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtras(getPresetParameters());
                        // The result is set before launchActivity so the extras are in place
                        // whatever that call does next.
                        setResult(RESULT_OK, intent);
                        // Called with request code 2 and an intent for this same activity class,
                        // after the result has been set.
                        launchActivity(2, this, new Intent(this, TextActivity.class));
                        return;
                    }
                    Toast.makeText(this,
                            getResources().getString(R.string.textlib_warn_text), Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception ignored) {
            }

        } else if (viewId == R.id.ic_kb) {
            // Shows the keyboard without hiding the open panel; isKeyboard records the mode.
            isKeyboard = true;
            enableDisable(keyBoardImg, tv_keyboard);
            inputManager.showSoftInput(editText, 0);

        } else if (viewId == R.id.fontstyleimg) {
            enableDisable(fontStyleImg, fontStyle_tv);
            currentView = view;
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            relBelow.setVisibility(View.VISIBLE);
            colorRel.setVisibility(View.GONE);
            shadowRL.setVisibility(View.GONE);
            bgRel.setVisibility(View.GONE);
            fontRel.setVisibility(View.VISIBLE);
            titleTextView.setText("Font Style");
            myStoreFont.setVisibility(View.VISIBLE);


            // Same test as in onCreate: the label shows only while the API's fourth entry differs
            // from the stored fonts version.
            if (AdConfig.mainApiData.size() != 0
                    && !((ResourceItem) AdConfig.mainApiData.get(3)).value.equals(oneSignal.getFontsVersion())) {
                newFontsTV.setVisibility(View.VISIBLE);
            } else {
                newFontsTV.setVisibility(View.GONE);
            }


        } else if (viewId == R.id.textcolorimg) {
            enableDisable(colorImg, txtcolor_tv);
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            currentView = view;
            relBelow.setVisibility(View.VISIBLE);
            fontRel.setVisibility(View.GONE);
            shadowRL.setVisibility(View.GONE);
            bgRel.setVisibility(View.GONE);
            colorRel.setVisibility(View.VISIBLE);
            titleTextView.setText("Text Color");
            myStoreFont.setVisibility(View.GONE);
            newFontsTV.setVisibility(View.VISIBLE);


        } else if (viewId == R.id.shadowimg) {
            enableDisable(shadowImg, shadow_tv);
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            currentView = view;
            relBelow.setVisibility(View.VISIBLE);
            fontRel.setVisibility(View.GONE);
            colorRel.setVisibility(View.GONE);
            bgRel.setVisibility(View.GONE);
            shadowRL.setVisibility(View.VISIBLE);
            titleTextView.setText("Shadow Color");
            myStoreFont.setVisibility(View.GONE);
            newFontsTV.setVisibility(View.VISIBLE);

        } else if (viewId == R.id.backgroundimg) {
            enableDisable(backgroundImg, background_tv);
            currentView = view;
            inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

            relBelow.setVisibility(View.VISIBLE);
            fontRel.setVisibility(View.GONE);
            colorRel.setVisibility(View.GONE);
            shadowRL.setVisibility(View.GONE);
            bgRel.setVisibility(View.VISIBLE);
            // Because the listener is attached, this fires onProgressChanged, which stores bgAlpha
            // and sets bgLayer's alpha, e.g. 125 gives about 0.49.
            seekBarBg.setProgress(bgAlpha == 0 ? 125 : bgAlpha);
            titleTextView.setText("Backgrounds");
            myStoreFont.setVisibility(View.GONE);
            newFontsTV.setVisibility(View.VISIBLE);

        } else if (viewId == R.id.txt_bg_none) {
            // Hides the background layer and resets the two values getPresetParameters exports, so
            // the result carries no background.
            bgLayer.setVisibility(View.GONE);
            drawable = "0";
            bgColor = 0;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * alphaProgress is overwritten by whichever bar moved, not just the text opacity bar. Each bar
     * then drives one property of the preview.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        alphaProgress = i;
        int seekBarId = seekBar.getId();
        if (seekBarId == R.id.seekBar1) {
            // Opacity is progress over the bar's max, so the bar's full range maps to 0 through 1.
            editText.setAlpha(((float) seekBar.getProgress()) / ((float) seekBar.getMax()));
        } else if (seekBarId == R.id.seekBar2) {

            // Until a shadow color is picked through applyTextColor, the radius is applied with a
            // fixed default color.
            if (hexS.equals("")) {
                editText.setShadowLayer(i, 0, 0, Color.parseColor("#fdab52"));
            } else {
                editText.setShadowLayer(i, 0, 0, Color.parseColor("#" + hexS));
            }

        } else if (seekBarId == R.id.seekBar3) {

            bgAlpha = i;
            // The background bar is read as a 0 to 255 value, so progress is divided by 255 rather
            // than by the bar's max.
            bgLayer.setAlpha(((float) i) / 255.0f);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onDestroy() {
        // Resets the static adapter position so the next instance of this screen starts with the
        // first font selected.
        FontAdapter.selectedPosition = 0;
        super.onDestroy();

    }

    /**
     * The callbacks from here to the end are empty, so the events they receive change no state in
     * this activity.
     */
    @Override
    public final void onToggled(boolean toggled) {

    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onEnabledChanged(boolean isEnable) {

    }

    @Override
    public final void onCheckedChange(boolean checked) {

    }

    @Override
    public final void onIndexChanged(int index) {

    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {

    }
}
