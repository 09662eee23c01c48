/*
 * Turns an object graph into JSON text on a Writer through an android.util.JsonWriter. add picks a
 * branch by the value's type and recurses into collection items and map values, so a nested
 * structure is written in one call. Custom encoders receive this context and call add back for
 * their own parts. The single JsonWriter is the shared state, so every begin an encoder starts
 * must be ended in order. close only flushes.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;

/**
 * Writes values as JSON. Strings, numbers, booleans, null, collections and maps are written
 * directly. Other objects go to the encoder for their class: an object encoder writes the fields
 * of a JSON object, a value encoder writes a single value; the fallback encoder takes the rest.
 */
public final class JsonEncoderContext {
    /**
     * Every add and every encoder writes through this one writer, so the output follows the order
     * of the calls.
     */
    public final JsonWriter jsonWriter;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Writes one JSON value and returns this, so calls can chain. Built-in types are checked
     * first, so a registered encoder for a String or a List class is never consulted.
     */
    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            this.jsonWriter.nullValue();
        } else if (value instanceof Number) {
            this.jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            this.jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            this.jsonWriter.value(value.toString());
        } else if (value instanceof Collection) {
            this.jsonWriter.beginArray();
            for (Object item : (Collection) value) {
                add(item);
            }
            this.jsonWriter.endArray();
        } else if (value instanceof Map) {
            this.jsonWriter.beginObject();
            for (Object item : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                // Example: with ignoreNullValues set, a map {a=null, b=1} writes {"b":1}; without
                // it, {"a":null,"b":1}.
                if (entry.getValue() == null && this.ignoreNullValues) {
                    continue;
                }
                // Keys of any type are written as their String.valueOf text, so a null key appears
                // as the name "null".
                this.jsonWriter.name(String.valueOf(entry.getKey()));
                add(entry.getValue());
            }
            this.jsonWriter.endObject();
        } else {
            // A value encoder takes precedence and writes the whole value itself, with no braces
            // added here.
            ObjectEncoder valueEncoder = (ObjectEncoder) this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(value, this);
                return this;
            }
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
            if (objectEncoder == null) {
                objectEncoder = this.fallbackEncoder;
            }
            if (objectEncoder == null) {
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            // An object encoder writes only the name/value pairs, and the braces are opened and
            // closed here around its output.
            this.jsonWriter.beginObject();
            objectEncoder.encode(value, this);
            this.jsonWriter.endObject();
        }
        return this;
    }

    // Writes out everything added so far; the writer stays open.
    public void close() throws IOException {
        this.jsonWriter.flush();
    }
}
