/*
 * Builds a two-column grid from the statussaver_fragment_images layout and fills it with an
 * ImageStatusAdapter. The adapter's paths list is the static WpActivity.statusImages, as it stands
 * when the view is created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.ImageStatusAdapter;

import photo.editor.oldify.WpStatusSaver.WpActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * "Images" page of the status screen: a grid of WpActivity.statusImages.
 */
public class ImagesFragment extends Fragment {
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statussaver_fragment_images, container, false);
        this.recyclerView = view.findViewById(R.id.statusRecyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ImageStatusAdapter adapter = new ImageStatusAdapter();
        adapter.context = getContext();
        // Only the reference is assigned, so the adapter holds the same list object as
        // WpActivity.statusImages rather than its own copy.
        adapter.paths = WpActivity.statusImages;
        this.recyclerView.setAdapter(adapter);
        return view;
    }
}
