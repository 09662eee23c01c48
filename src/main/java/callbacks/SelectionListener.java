/*
 * Each method passes the index of the tapped entry, one method per strip.
 */
package callbacks;

/**
 * Host of the filter and light-leak strips: told which entry was tapped.
 */
public interface SelectionListener {
    void onFilterSelected(int position);

    void onLeakSelected(int position);
}
