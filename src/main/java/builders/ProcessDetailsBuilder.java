/*
 * Keeps one mutable map that each StateUpdate edits in place. build hands StateSnapshot a new
 * HashMap copy, so later updates do not alter snapshots that were already built.
 */
package builders;

import java.util.HashMap;
import java.util.Map;

import state.StateSnapshot;
import updates.StateUpdate;

/**
 * Holds the current state values; update changes them and build copies them into a snapshot.
 */
public final class ProcessDetailsBuilder {
    public final int kind;
    public final Map values = new HashMap();

    public ProcessDetailsBuilder(int kind) {
        this.kind = kind;
    }

    public StateSnapshot build() {
        return new StateSnapshot(new HashMap(this.values));
    }

    public void update(StateUpdate update) {
        update.applyTo(this.values);
    }
}
