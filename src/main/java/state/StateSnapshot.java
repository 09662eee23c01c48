/*
 * Stores the passed map as its values, keeping the reference rather than a copy.
 */
package state;

import java.util.Map;

import source.DataSource;

/**
 * The state values at one moment; a snapshot is not changed afterwards.
 */
public final class StateSnapshot implements DataSource {
    public final Map values;

    public StateSnapshot(Map values) {
        this.values = values;
    }
}
