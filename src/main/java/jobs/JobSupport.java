/*
 * Base job that answers JobKey.KEY as its context key and keeps a parent handle that can be
 * swapped atomically.
 */
package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import coroutines.CoroutineContextKey;

public class JobSupport implements Job {
    /**
     * newUpdater needs a volatile field named parentHandle in JobSupport, or class loading fails.
     */
    public static final AtomicReferenceFieldUpdater PARENT_HANDLE = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "parentHandle");

    /**
     * The ParentHandle of this job, or null for a job without a parent.
     */
    public volatile Object parentHandle;

    @Override
    public CoroutineContextKey getKey() {
        return JobKey.KEY;
    }
}
