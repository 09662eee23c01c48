/*
 * Bundles the encoder maps, the fallback and the null-value setting, matching the arguments
 * JsonEncoderContext takes in its constructor.
 */
package json;

import java.util.Map;

import encoders.ObjectEncoder;

/**
 * The encoders used to write objects as JSON, looked up by class; fallbackEncoder writes objects
 * of any other class. With ignoreNullValues, null map values are left out.
 */
public final class JsonEncoderConfig {
    /**
     * JsonEncoderContext looks these maps up by the value's exact class, so an entry for a
     * superclass or interface is never matched.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderConfig(Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
