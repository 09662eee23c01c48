package q7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import r7.ExitAdCallback;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Grid of promoted apps; the context is the host that opens a tapped app's link.
 */
public final class ExitAppsAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public final Context context;
    public final ArrayList items;

    public ExitAppsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.a_item_app, parent, false));
    }

    @Override
    public final void onBindViewHolder(AppViewHolder holder, int position) {
        holder.bind(this.context, this.items.get(position), (ExitAdCallback) this.context);
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }
}
