/*
 * Handles a tap on one layout preview in the puzzle list. It builds a fresh layout from
 * PuzzleLayoutFactory, passing 0 as the first argument for SlantCollageLayout previews and 1
 * otherwise, along with the activity's puzzleType and the preview's theme. It installs that layout
 * in the activity's puzzleView and posts an ActivityRunnable. It then points the activity's
 * snapScroller at a row near the tapped one, depending on which visible edge the row sits at, and
 * starts the smooth scroll. Finally it rebinds the host's adapter and records the tapped position
 * as the selection.
 */
package app.collage.puzzle;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import layout.CollageLayout;

import photo.editor.oldify.CollageMaker.CollageMakerActivity;
import photo.editor.oldify.CustomCollage.shapes.SlantCollageLayout;

import puzzle.PuzzleLayoutFactory;

import slant.NumberedSlantLayout;

import straight.NumberedStraightLayout;

/**
 * One instance per bound row; the fields are fixed at construction, so a click always refers to
 * the layout and position of the bind that created it.
 */
public final class PuzzleItemClickListener implements View.OnClickListener {
    public final CollageLayout layout;
    public final PuzzleAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View paramView) {
        // Without a host nothing changes: the layout, the scroll and the selection all stay as
        // they were.
        LayoutListHost host = adapter.host;
        if (host == null) {
            return;
        }

        // This falls back to 0 for layouts that are neither numbered slant nor numbered straight.
        int theme;
        // The theme is read from the preview so the factory receives the same number; for example,
        // a NumberedStraightLayout with theme 3 passes 3.
        if (layout instanceof NumberedSlantLayout) {
            theme = ((NumberedSlantLayout) layout).theme;
        } else if (layout instanceof NumberedStraightLayout) {
            theme = ((NumberedStraightLayout) layout).theme;
        } else {
            theme = 0;
        }

        // The host's activity must be a CollageMakerActivity and its adapter a PuzzleAdapter, or
        // these casts throw.
        CollageMakerActivity activity = (CollageMakerActivity) host.activity;
        RecyclerView.Adapter hostAdapter = (PuzzleAdapter) host.adapter;
        if (layout instanceof SlantCollageLayout) {
            // The chained assignment stores the new layout on the activity and keeps a local copy
            // to hand to the view.
            CollageLayout newLayout = activity.puzzleLayout = PuzzleLayoutFactory.getPuzzleLayout(0, CollageMakerActivity.puzzleType, theme);
            activity.puzzleView.setPuzzleLayout(newLayout);
            // The runnable is posted after setPuzzleLayout, so it runs later on the UI thread, not
            // inside this click.
            activity.puzzleView.post(new ActivityRunnable(activity, 2));
        } else {
            CollageLayout newLayout = activity.puzzleLayout = PuzzleLayoutFactory.getPuzzleLayout(1, CollageMakerActivity.puzzleType, theme);
            activity.puzzleView.setPuzzleLayout(newLayout);
            activity.puzzleView.post(new ActivityRunnable(activity, 2));
        }

        // Pick a scroll target so the tapped item and its neighbours stay in view
        try {
            // Positions 0 and 1 both clamp to target 0. For example, if position 5 matches the first
            // check the target is 4, and if it matches the second check the target is 3.
            if (activity.puzzleListManager.findFirstVisibleItemPosition() == position) {
                if (position == 0) {
                    activity.snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    activity.snapScroller.setTargetPosition(0);
                } else {
                    activity.snapScroller.setTargetPosition(position - 1);
                }
            } else if (activity.puzzleListManager.findFirstVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    activity.snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    activity.snapScroller.setTargetPosition(0);
                } else if (position == 2) {
                    // Position 2 targets 1 here rather than position minus two.
                    activity.snapScroller.setTargetPosition(position - 1);
                } else {
                    activity.snapScroller.setTargetPosition(position - 2);
                }
            } else if (activity.puzzleListManager.findFirstCompletelyVisibleItemPosition() == position) {
                if (position == 0) {
                    activity.snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    activity.snapScroller.setTargetPosition(0);
                } else {
                    activity.snapScroller.setTargetPosition(position - 1);
                }
            } else if (activity.puzzleListManager.findFirstCompletelyVisibleItemPosition() + 1 == position) {
                if (position == 0) {
                    activity.snapScroller.setTargetPosition(0);
                } else if (position == 1) {
                    activity.snapScroller.setTargetPosition(0);
                } else if (position == 2) {
                    activity.snapScroller.setTargetPosition(position - 1);
                } else {
                    activity.snapScroller.setTargetPosition(position - 2);
                }
            } else if (activity.puzzleListManager.findLastVisibleItemPosition() + 1 == position) {
                // Right-edge cases look ahead instead; with last visible 7 and a tap on 8, the
                // target is 9.
                activity.snapScroller.setTargetPosition(position + 1);
            } else if (activity.puzzleListManager.findLastCompletelyVisibleItemPosition() + 1 == position) {
                // A tap one past the last fully visible row targets two rows ahead, so 6 gives 8.
                // This is reached only when the partial-visibility check above did not match.
                activity.snapScroller.setTargetPosition(position + 2);
            } else if (activity.puzzleListManager.findLastVisibleItemPosition() == position) {
                // The left-edge checks come first, so a row that is both first and last visible
                // never reaches this branch.
                activity.snapScroller.setTargetPosition(position + 1);
            } else if (activity.puzzleListManager.findLastCompletelyVisibleItemPosition() == position) {
                // If none of the eight checks match, no target is set here and the scroller keeps
                // whatever target it held before.
                activity.snapScroller.setTargetPosition(position + 1);
            }
            // Any exception from starting the scroll is swallowed, so the adapter refresh below
            // still runs.
            try {
                activity.puzzleListManager.startSmoothScroll(activity.snapScroller);
            } catch (Exception ignored) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }

        // Rebinds every row so the line colours change. Binding happens on a later layout pass,
        // after selectedPosition is stored on the next line.
        hostAdapter.notifyDataSetChanged();
        PuzzleAdapter.selectedPosition = position;
    }

    /**
     * Called from onBindViewHolder with that row's layout and adapter position.
     */
    public PuzzleItemClickListener(PuzzleAdapter adapter, CollageLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }
}
