/*
 * Single-method callback; implementers get the event's data packed in one Bundle.
 */
package eventlog;

import android.os.Bundle;

/**
 * Told of each analytics event, with its parameters.
 */
public interface AnalyticsEventListener {
    void logEvent(Bundle bundle);
}
