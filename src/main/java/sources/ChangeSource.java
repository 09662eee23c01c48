/*
 * Registration only; there is no matching way to remove a listener here.
 */
package sources;

import listeners.ChangeListener;

/**
 * A source whose changes are reported to its listeners.
 */
public interface ChangeSource {
    void addListener(ChangeListener listener);
}
