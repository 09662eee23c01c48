/*
 * A listener is registered through whenAvailable; the source decides when to call it back.
 */
package component;

/**
 * Tells the listener when its value is available: at once if it already is, else later.
 */
public interface EventSource {
    void whenAvailable(AvailabilityListener listener);
}
