/*
 * Keeps the untyped client object passed to its constructor.
 */
package analytics;

/**
 * Holds the client that sends analytics events.
 */
public final class MeasurementSdk {
    public final Object client;

    public MeasurementSdk(Object client) {
        this.client = client;
    }
}
