/*
 * Bridges a finished Play services Task to a waiting continuation, which is resumed exactly once
 * per completion. A failure resumes it with the task's exception, a cancellation with a
 * CancellationException, and otherwise it is resumed with the result. Both error checks come
 * before getResult, which throws for a task that did not succeed.
 */
package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import jobs.CancellableContinuation;

/**
 * Passes the outcome of a finished task to the waiting continuation.
 */
public final class TaskCallback implements OnCompleteListener {
    public final CancellableContinuation continuation;

    public TaskCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            this.continuation.resumeWithException(exception);
        } else if (task.isCanceled()) {
            this.continuation.resumeWithException(new CancellationException("Task " + task + " was cancelled normally."));
        } else {
            this.continuation.resumeWith(task.getResult());
        }
    }
}
