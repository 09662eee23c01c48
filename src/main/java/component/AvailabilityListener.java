/*
 * Single callback that receives the event source's value once it can be read.
 */
package component;

/**
 * Told once the value of an event source is available.
 */
public interface AvailabilityListener {
    void onAvailable(Object value);
}
