package app.collage.puzzle;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import layout.CollageLayout;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.CustomCollage.shapes.SlantCollageLayout;

import provider.ServerUrlProvider;

import slant.NumberedSlantLayout;

import straight.NumberedStraightLayout;

public final class PuzzleItemClickListener implements View.OnClickListener {
    public final CollageLayout layout;
    public final PuzzleAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View paramView) {
        androidx.privacysandbox.ads.adservices.java.internal.a_2 host = adapter.host;
        if (host == null) {
            return;
        }

        // This falls back to 0 for layouts that are neither numbered slant nor numbered straight.
        // The value also serves as the index compared below.
        int theme;
        if (layout instanceof NumberedSlantLayout) {
            theme = ((NumberedSlantLayout) layout).strength;
        } else if (layout instanceof NumberedStraightLayout) {
            theme = ((NumberedStraightLayout) layout).theme;
        } else {
            theme = 0;
        }

        CollageMakerActivity activity = (CollageMakerActivity) host.b;
        RecyclerView.Adapter hostAdapter = (PuzzleAdapter) host.c;
        // Slant layouts rebuild with type 0 and all others with type 1. Both use the current piece
        // count and the value taken above.
        if (layout instanceof SlantCollageLayout) {
            CollageLayout newLayout = activity.puzzleLayout = ServerUrlProvider.getLayout(0, CollageMakerActivity.pieceCount, theme);
            activity.puzzleView.setPuzzleLayout(newLayout);
            activity.puzzleView.post(new CollageRunnable(activity, 2));
        } else {
            CollageLayout newLayout = activity.puzzleLayout = ServerUrlProvider.getLayout(1, CollageMakerActivity.pieceCount, theme);
            activity.puzzleView.setPuzzleLayout(newLayout);
            activity.puzzleView.post(new CollageRunnable(activity, 2));
        }

        // Pick a scroll target so the tapped item and its neighbours stay in view
        try {
            // Indices 0 and 1 both clamp to target 0. For example, if index 5 matches the first
            // check the target is 4, and if it matches the second check the target is 3.
            if (activity.layoutManager.O0() == theme) {
                if (theme == 0) {
                    activity.smoothScroller.a = 0;
                } else if (theme == 1) {
                    activity.smoothScroller.a = 0;
                } else {
                    activity.smoothScroller.a = theme - 1;
                }
            } else if (activity.layoutManager.O0() + 1 == theme) {
                if (theme == 0) {
                    activity.smoothScroller.a = 0;
                } else if (theme == 1) {
                    activity.smoothScroller.a = 0;
                } else if (theme == 2) {
                    activity.smoothScroller.a = theme - 1;
                } else {
                    activity.smoothScroller.a = theme - 2;
                }
            } else if (activity.layoutManager.L0() == theme) {
                if (theme == 0) {
                    activity.smoothScroller.a = 0;
                } else if (theme == 1) {
                    activity.smoothScroller.a = 0;
                } else {
                    activity.smoothScroller.a = theme - 1;
                }
            } else if (activity.layoutManager.L0() + 1 == theme) {
                if (theme == 0) {
                    activity.smoothScroller.a = 0;
                } else if (theme == 1) {
                    activity.smoothScroller.a = 0;
                } else if (theme == 2) {
                    activity.smoothScroller.a = theme - 1;
                } else {
                    activity.smoothScroller.a = theme - 2;
                }
            } else if (activity.layoutManager.Q0() + 1 == theme) {
                activity.smoothScroller.a = theme + 1;
            } else if (activity.layoutManager.P0() + 1 == theme) {
                activity.smoothScroller.a = theme + 2;
            } else if (activity.layoutManager.Q0() == theme) {
                activity.smoothScroller.a = theme + 1;
            } else if (activity.layoutManager.P0() == theme) {
                activity.smoothScroller.a = theme + 1;
            }
            // Exceptions from starting the scroll are swallowed so the adapter still refreshes
            // below.
            try {
                activity.layoutManager.B0(activity.smoothScroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Null Pointer!", 0).show();
        }

        // The rebind happens on a later layout pass, so setting selectedPosition after the notify
        // still highlights the tapped item.
        hostAdapter.notifyDataSetChanged();
        PuzzleAdapter.selectedPosition = position;
    }

    public PuzzleItemClickListener(PuzzleAdapter adapter, CollageLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }
}
