/*
 * A fold step over the elements of an emitting coroutine's context that counts those equal to the
 * same-keyed element of the collector's context, and sets the count to Integer.MIN_VALUE when one
 * differs. For the job element it instead walks up the emitting job's parents through ChildJob
 * links and throws if the collector's job is not reached; a matched non-null job adds one, and two
 * null jobs add nothing.
 */
package app.flow;

import coroutines.CoroutineContextElement;
import coroutines.CoroutineContextKey;
import kotlin.jvm.functions.Function2;
import internal.ChildJob;
import jobs.Job;
import jobs.JobKey;
import jobs.JobSupport;
import jobs.ParentHandle;
import lambda.Lambda;

public final class SafeCollector extends Lambda implements Function2 {


    public final CollectorScope scope;

    public SafeCollector(CollectorScope collectorScope) {
        super(2);
        this.scope = collectorScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        CoroutineContextElement coroutineContextElement = (CoroutineContextElement) obj2;
        CoroutineContextKey key = coroutineContextElement.getKey();
        // The collector's element under the same key; the job branch handles it being null.
        CoroutineContextElement collectElement = this.scope.context.get(key);
        if (key == JobKey.KEY) {
            Job job = (Job) collectElement;
            Job currentJob = (Job) coroutineContextElement;
            // walk up the parents of the emitting job until the collector's job is found
            while (true) {
                // A null emitting job ends the walk and matches only when the collector has no job
                // either.
                if (currentJob == null) {
                    currentJob = null;
                    break;
                } else if (currentJob == job) {
                    break;
                } else if (!(currentJob instanceof ChildJob)) {
                    break;
                } else {
                    // The walk steps to the parent through the job's parent handle; a missing
                    // handle ends the chain at null.
                    ParentHandle parentHandle = (ParentHandle) JobSupport.PARENT_HANDLE.get((JobSupport) currentJob);
                    if (parentHandle != null) {
                        currentJob = parentHandle.getParent();
                    } else {
                        currentJob = null;
                    }
                }
            }
            if (currentJob != job) {
                StringBuilder sb = new StringBuilder();
                sb.append("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ");
                sb.append(currentJob);
                sb.append(", expected child of ");
                sb.append(job);
                sb.append(".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                throw new IllegalStateException(sb.toString());
            } else if (job != null) {
                return Integer.valueOf(intValue + 1);
            } else {
                return Integer.valueOf(intValue);
            }
        } else if (coroutineContextElement == collectElement) {
            intValue++;
        } else {
            // A mismatching element overrides the count; for example, two matches give 2, and a
            // following mismatch makes it Integer.MIN_VALUE.
            intValue = Integer.MIN_VALUE;
        }
        return Integer.valueOf(intValue);
    }
}
