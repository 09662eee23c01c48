/*
 * Shows saved statuses in a RecyclerView, one row per StatusItem, with a play badge on videos and
 * visible delete and share buttons. Every click goes to StatusItemClickListener with the row
 * position: 0 from the delete button, 1 from the thumbnail and 2 from the download button. The
 * fields are fixed at construction, so after a delete the listener installs a fresh adapter built
 * from the fragment's list.
 */
package app.statussaver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import utils.ViewUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import fragments.SavedStatusFragment;
import model.StatusItem;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

public final class VideoStatusGridAdapter extends RecyclerView.Adapter<VideoStatusViewHolder> {

    public final Context context;
    public final ArrayList<StatusItem> items;
    /**
     * When null, delete clicks do nothing; opening and sharing do not use it.
     */
    public final SavedStatusFragment callback;
    public VideoStatusGridAdapter(Context context, ArrayList<StatusItem> arrayList, SavedStatusFragment savedStatusFragment) {
        this.context=context;
        this.items=arrayList;
        this.callback=savedStatusFragment;
    }
    @Override
    public final VideoStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewUtils.inflate(viewGroup,R.layout.statussaver_video_item, viewGroup, false);
        VideoStatusViewHolder videoViewHolder = new VideoStatusViewHolder(view);
        videoViewHolder.playButton = view.findViewById(R.id.playbtn);
        videoViewHolder.deleteButton = view.findViewById(R.id.deleteme);
        videoViewHolder.thumbnail = view.findViewById(R.id.status_item);
        videoViewHolder.downloadButton=view.findViewById(R.id.downloadme);
        videoViewHolder.downloadLayout=view.findViewById(R.id.downloadme2);
        videoViewHolder.itemLayout=view.findViewById(R.id.itemRL);
        return videoViewHolder;
    }

    @Override
    public final void onBindViewHolder(VideoStatusViewHolder videoViewHolder, int i) {
        // Visibility is set in both branches because holders are recycled. Setting it only for
        // videos would leave a play badge on an image row bound into a reused holder.
        if (items.get(i).isVideo) {
            // The play icon appears only for videos.
            videoViewHolder.playButton.setVisibility(View.VISIBLE);

        }else{
            videoViewHolder.playButton.setVisibility(View.GONE);
        }

        videoViewHolder.deleteButton.setVisibility(View.VISIBLE);
        StatusItemClickListener statusItemClickListener=new StatusItemClickListener(this,i,0);
        videoViewHolder.deleteButton.setOnClickListener(statusItemClickListener);
        // The download layout is hidden and the single download button is shown instead; that
        // button's action 2 shares the file.
        videoViewHolder.downloadLayout.setVisibility(View.GONE);
        videoViewHolder.downloadButton.setVisibility(View.VISIBLE);

        Glide.with(context).load(items.get(i).path).apply(new RequestOptions()).into(videoViewHolder.thumbnail);
        videoViewHolder.thumbnail.setOnClickListener(new StatusItemClickListener(this,i,1));
        videoViewHolder.downloadButton.setOnClickListener(new StatusItemClickListener(this,i,2));
        videoViewHolder.itemLayout.setClipToOutline(true);

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
