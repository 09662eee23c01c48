/*
 * WorkManager worker whose doWork does nothing and reports success at once, so any work request
 * that runs it finishes immediately.
 */
package photo.editor.oldify.FPEHomeProductsAsAds.PushNotification;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        return Result.success();
    }
}
