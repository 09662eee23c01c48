/*
 * Builds a two-column grid from the statussaver_fragment_videos layout and fills it with a
 * VideoStatusAdapter. The adapter's items list is the static WpActivity.statusVideos, read when
 * the view is created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.VideoStatusAdapter;

import photo.editor.oldify.WpStatusSaver.WpActivity;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * "Videos" page of the status screen: a grid of WpActivity.statusVideos.
 */
public class VideosFragment extends Fragment {
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statussaver_fragment_videos, container, false);
        this.recyclerView = view.findViewById(R.id.statusRecyclerView);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        VideoStatusAdapter adapter = new VideoStatusAdapter();
        adapter.context = getContext();
        // Only the reference is assigned, so the adapter and WpActivity share one list; a later
        // reassignment of WpActivity.statusVideos does not reach this adapter.
        adapter.items = WpActivity.statusVideos;
        this.recyclerView.setAdapter(adapter);
        return view;
    }
}
