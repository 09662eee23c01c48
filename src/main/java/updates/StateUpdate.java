/*
 * Implementations change the given map in place and return nothing, so the result is whatever the
 * caller's map holds afterwards.
 */
package updates;

import java.util.Map;

/**
 * A change to the state values.
 */
public interface StateUpdate {
    void applyTo(Map values);
}
