/*
 * Shows the same rows as NewAppsAdapter, but a tap goes through ItemClickListener with kind 6
 * instead of calling openUrl directly.
 */
package adadapters;

import android.content.Context;
import android.view.View;

import app.gallery.ItemClickListener;

import java.util.ArrayList;

import adcallbacks.ExitAdCallback;

/**
 * Grid of promoted apps; the context is the host that opens a tapped app's link (through
 * ItemClickListener kind 6).
 */
public final class ExitAppsAdapter extends NewAppsAdapter {

    public ExitAppsAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        // The host context must implement ExitAdCallback, or the constructor throws
        // ClassCastException.
        this.listener = (ExitAdCallback) context;
    }

    @Override
    public final View.OnClickListener onClick(int position) {
        return new ItemClickListener(this, position, 6);
    }
}
