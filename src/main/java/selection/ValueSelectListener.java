/*
 * Single callback that hands the picked entry's index to the list's owner.
 */
package selection;

/**
 * Told which entry of a list was picked.
 */
public interface ValueSelectListener {
    void onValueSelected(int position);
}
