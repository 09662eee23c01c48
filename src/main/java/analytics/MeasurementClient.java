/*
 * Wraps an Executor. execute passes each Runnable straight to it, so threading and ordering are up
 * to that executor.
 */
package analytics;

import java.util.concurrent.Executor;

/**
 * The measurement client; its work runs on its executor.
 */
public final class MeasurementClient {
    public final Executor executor;

    public MeasurementClient(Executor executor) {
        this.executor = executor;
    }

    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
