/*
 * Binds one JSONObject app entry to a list row. The constructor looks up the icon and name views
 * once, and bind fills them each time the row is reused and attaches the click listener the
 * adapter chose.
 */
package adadapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * One app of a promoted app list: its icon and name; the adapter says what a tap does.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;

    public AppViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.a_app_icon);
        this.name = itemView.findViewById(R.id.a_app_name);
    }

    /**
     * item must be a JSONObject or the cast throws. optString gives an empty string for a missing
     * key, so an entry without a name shows blank text.
     */
    public final void bind(Context context, Object item, View.OnClickListener onClick) {
        JSONObject app = (JSONObject) item;
        this.name.setText(app.optString("name"));
        Glide.with(context).load(app.optString("icon")).placeholder(R.drawable.a_app_placeholder).into(this.icon);
        // Set on every bind, so a recycled row never keeps the previous app's listener.
        this.itemView.setOnClickListener(onClick);
    }
}
