/*
 * Holds the one shared key under which a job is stored in a coroutine context.
 */
package jobs;

import coroutines.CoroutineContextKey;

public final class JobKey implements CoroutineContextKey {
    public static final JobKey KEY = new JobKey();
}
