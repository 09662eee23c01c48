/*
 * Returns a Task that is already successful with a null result, so anything chained on it runs
 * without waiting.
 */
package common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import controller.CrashController;

public final class TaskHelper {

    // The crash is not logged to analytics here, so this step is already complete.
    public static Task reportsTask(CrashController controller) {
        return Tasks.forResult(null);
    }
}
