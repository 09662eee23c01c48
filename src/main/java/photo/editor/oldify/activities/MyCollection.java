/*
 * Lists the images in the app's save directory in a two-column grid. onCreate loads a small native
 * ad and wires two buttons to MyCollectionClickListener. It then rebuilds the shared static list
 * BitmapHolder.imagePaths from the directory and hands that same list to a GalleryAdapter, with
 * this activity as its callback. The grid and the empty-state layout both start hidden; a
 * LayoutSetupRunnable is posted for one second later. If posting fails, visibility is decided
 * directly from the list size.
 */
package photo.editor.oldify.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.listeners.MyCollectionClickListener;

import utils.ImageUtils;

import holder.BitmapHolder;

import callbacks.ViewCallback;

import eraser.LayoutSetupRunnable;

import base.BaseActivity;

import app.gallery.GalleryAdapter;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public class MyCollection extends BaseActivity implements ViewCallback {
    public static final int DEFAULT_FLAG = 0;
    public RecyclerView recyclerView;
    public LinearLayout noImageLayout;
    public ProgressBar savingProgressBar;
    public FrameLayout adContainer;

    @Override
    public final void onBackPressed() {
        // RESULT_OK is set before super so that the launching activity receives it when this one
        // closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);

        adContainer = findViewById(R.id.adContainerView);

        // Load native ad into container
        try {
            FrameLayout nativeAdContainer = findViewById(R.id.fl_native_ad_placeholder_small);
            RelativeLayout nativeAdParent = findViewById(R.id.rl_native_ad_parent_small);
            showNativeAd(nativeAdContainer, nativeAdParent);
        } catch (Exception ignored) {
        }


        ((TextView) findViewById(R.id.gotoCreate)).setOnClickListener(new MyCollectionClickListener(this, 0));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new MyCollectionClickListener(this, 1));
        noImageLayout = findViewById(R.id.noimage);
        recyclerView = findViewById(R.id.rv_mycreation);
        // Both branches leave the shared list empty: a null or already empty list is replaced, and
        // a filled one is cleared in place, so paths from an earlier visit never carry over.
        if (BitmapHolder.imagePaths == null || BitmapHolder.imagePaths.size() < 1) {
            BitmapHolder.imagePaths = new ArrayList<>();
        } else {
            BitmapHolder.imagePaths.clear();
        }


        File file = ImageUtils.getSaveDirectory(this);
        File[] listFiles = file.listFiles();
        // listFiles returns null when the directory cannot be read; that case leaves the list
        // empty.
        if (listFiles != null) {
            for (int i = listFiles.length - 1; i >= 0; i--) {
                String path = listFiles[i].toString();
                File imageFile = new File(path);
                // The test looks for a substring anywhere in the whole path and is case-sensitive,
                // so "a.jpg.bak" passes while "a.PNG" does not.
                if (imageFile.toString().contains(".png") || imageFile.toString().contains(".jpg") || imageFile.toString().contains(".jpeg")) {
                    BitmapHolder.imagePaths.add(path);
                }
                System.out.println(path);
            }
            // Sorting and then reversing gives descending lexicographic order of full paths; for
            // example "/d/a.jpg", "/d/b.png" becomes "/d/b.png", "/d/a.jpg". The backward loop
            // order above does not affect the result.
            Collections.sort(BitmapHolder.imagePaths);
            Collections.reverse(BitmapHolder.imagePaths);
        } else {
            System.out.println("Empty Folder");
        }

        noImageLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // The adapter gets the same list object, so later changes to BitmapHolder.imagePaths reach
        // the grid once the adapter is notified.
        ArrayList arrayList = BitmapHolder.imagePaths;
        GalleryAdapter imageAdapter = new GalleryAdapter();
        imageAdapter.context = this;
        imageAdapter.images = arrayList;
        imageAdapter.callback = this;
        imageAdapter.selectionMode = false;
        recyclerView.setAdapter(imageAdapter);
        // INVISIBLE keeps the grid in the layout pass while it stays hidden until the delayed
        // setup runs.
        recyclerView.setVisibility(View.INVISIBLE);

        savingProgressBar = findViewById(R.id.savingprogressbas);
        try {
            // Handler() binds to the calling thread's looper; the runnable runs about 1000 ms
            // later.
            new Handler().postDelayed(new LayoutSetupRunnable(this, 5), 1000);
        } catch (Exception unused) {
            // Fallback when posting fails: the empty-state layout shows for zero paths, the grid
            // shows otherwise, and the progress bar is hidden either way.
            if (BitmapHolder.imagePaths.size() <= 0) {
                noImageLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noImageLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            savingProgressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void callback(View view) {
    }
}
