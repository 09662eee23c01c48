/*
 * Shows the option strings as text rows and tracks one selected index. A tap stores the new index
 * and rebinds every row so that only that row is drawn in the accent colour. It then runs an
 * ItemClickListener of kind 3 for the tapped position.
 */
package app.gallery;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selection.ValueSelectListener;

import trending.photo.editor.OldFaceChangerFunnyOldFacePrankMakerOldFaceStickersMakeMeOld.R;

/**
 * A strip of named options; the tapped one is highlighted and reported to listener.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {
    public final String[] options;
    public final ValueSelectListener listener;
    /**
     * This starts at 0, so the first option is highlighted before any tap. A value outside 0 to
     * length-1 highlights nothing.
     */
    public int selectedPosition;

    public OptionAdapter(String[] options, ValueSelectListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // options must be non-null; an empty array shows no rows.
        return this.options.length;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.b_item_option, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, final int position) {
        holder.text.setText(this.options[position]);
        // The colour is set both ways on every bind, so a recycled row never keeps an old
        // highlight.
        holder.text.setTextColor(position == this.selectedPosition ? holder.text.getResources().getColor(R.color.colorAccent) : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured at bind time. Every row is rebound after each
                // tap, so it stays in step with the list.
                selectedPosition = position;
                // notifyDataSetChanged redraws all rows, clearing the old highlight and drawing
                // the new one in one pass.
                notifyDataSetChanged();
                // The selection is stored before this hand-off, so the ItemClickListener already
                // sees the new selectedPosition.
                new ItemClickListener(OptionAdapter.this, position, 3).onClick(view);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(View view) {
            super(view);
            this.text = view.findViewById(R.id.b_option_text);
        }
    }
}
