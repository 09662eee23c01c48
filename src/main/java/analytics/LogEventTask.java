/*
 * Packs one event's data so it can be handed to an executor and logged when run.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs one event: its origin, name and parameters.
 */
public final class LogEventTask implements Runnable {
    public final MeasurementClient client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        // Writes one verbose log line under the tag FA; string concatenation prints a null origin,
        // name or params as null.
        Log.v("FA", "Logging event: origin=" + this.origin + ", name=" + this.name + ", params=" + this.params);
    }
}
