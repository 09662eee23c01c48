/*
 * Value holder for one event; its clone gives the copy a map of its own.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * An event: its name, its time and its parameters.
 */
public final class MeasurementEvent {
    public final String name;
    public final long timestamp;
    public final Map params;

    public MeasurementEvent(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }

    // The copy has its own parameter map.
    @Override
    public final MeasurementEvent clone() {
        // Only the map is copied and its values are shared. A null map stays null, and super.clone
        // is never called, so Cloneable is not needed.
        return new MeasurementEvent(this.name, this.timestamp, this.params == null ? null : new HashMap(this.params));
    }
}
