/*
 * Lists every file in the WPStatus folder under ImageUtils.getBaseDir each time the view is
 * created and marks a file as video when its name ends in .mp4. The items are shown in a
 * two-column VideoStatusGridAdapter, which also receives this fragment.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.VideoStatusGridAdapter;

import java.io.File;
import java.util.ArrayList;

import model.StatusItem;

import utils.ImageUtils;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Grid of the statuses saved in <base>/WPStatus, the folder the status adapters save into.
 * StatusItemClickListener removes deleted items from statusItems and resets the adapter.
 */
public class SavedStatusFragment extends Fragment {
    public ArrayList<StatusItem> statusItems = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statussaver_fragment_saved, container, false);
        this.recyclerView = view.findViewById(R.id.statusRecyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The list field outlives the view, so without this clear each new view would append the
        // same files again.
        this.statusItems.clear();
        File[] files = new File(ImageUtils.getBaseDir(getContext()).getAbsolutePath() + "/WPStatus").listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, which leaves an
        // empty grid.
        if (files != null) {
            for (File file : files) {
                this.statusItems.add(new StatusItem(file.getPath(), file.getName().endsWith(".mp4")));
            }
        }
        this.recyclerView.setAdapter(new VideoStatusGridAdapter(getContext(), this.statusItems, this));
        return view;
    }
}
