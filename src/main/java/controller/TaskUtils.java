/*
 * Turns an asynchronous Task into a blocking call.
 */
package controller;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import tasks.DirectExecutor;

public final class TaskUtils {

    /**
     * Blocks the calling thread, the main thread too, until the task completes; returns its
     * result or throws its failure.
     */
    public static Object await(Task task) throws Exception {
        // The listener only counts the latch down, so await returns as soon as the task completes,
        // whether it succeeded or not.
        final CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new OnCompleteListener() {
            @Override
            public void onComplete(Task completed) {
                latch.countDown();
            }
        });
        latch.await();
        // Checked in this order: success returns the result, cancellation becomes a
        // CancellationException, and any other failure rethrows the task's own exception.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw task.getException();
    }
}
