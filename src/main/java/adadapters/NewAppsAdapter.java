/*
 * RecyclerView adapter over a list of JSONObject apps. onCreateViewHolder inflates a row, and
 * onBindViewHolder hands the item and the listener from onClick to AppViewHolder.bind; subclasses
 * change only onClick. context, items and listener are public and are not set by this class, so
 * they must be assigned before the list is shown.
 */
package adadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONObject;

import adcallbacks.ExitAdCallback;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * Row of new apps (and, as TrendingAppsAdapter, of trending apps); taps go to the listener.
 */
public class NewAppsAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public Context context;
    public ArrayList items;
    public ExitAdCallback listener;

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.a_item_app, parent, false));
    }

    @Override
    public final void onBindViewHolder(AppViewHolder holder, int position) {
        holder.bind(this.context, this.items.get(position), onClick(position));
    }

    /** What a tap on the app at position does: its link goes to the listener. */
    public View.OnClickListener onClick(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, but the item is read from items when the tap
                // happens; a missing link key gives an empty string.
                listener.openUrl(((JSONObject) items.get(position)).optString("link"));
            }
        };
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data is set.
        return this.items == null ? 0 : this.items.size();
    }
}
