/*
 * Robolectric tests for app-wide behaviour outside any single screen: the resume ad request the
 * application's ad manager makes when the process comes back to the foreground, and a push worker
 * run by a real WorkManager. Both start from Shell.reset and wait for background work through
 * Shell.await.
 */
package photo.editor.oldify.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appopen.GoogleAppOpenManager;
import config.AdConfig;
import photo.editor.oldify.FPEHomeProductsAsAds.PushNotification.MyWorker;
import photo.editor.oldify.MyApplication;
import photo.editor.oldify.activities.SplashActivity2;

/** App-open and resume ads through the stand-ins, and the push worker under WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class AdsWorkerTest {

    @Before
    public void setUp() throws Exception {
        Shell.reset();
    }

    @Test
    public void comingBackToTheForegroundAsksForAResumeAdUnlessPurchased() throws Exception {
        Robolectric.buildActivity(SplashActivity2.class).setup();
        Shell.nextStarted();
        GoogleAppOpenManager manager = ((MyApplication) Shell.app()).googleAdManager;
        // The splash's own request has come back empty ("no fill").
        assertFalse(manager.isLoadingAd);
        // The process lifecycle is a LifecycleRegistry, so the test can push stop and start events
        // as if the app went to the background and came back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        try {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            // A load is in flight right after ON_START; once it ends with no ad, nothing is shown.
            assertTrue(manager.isLoadingAd);
            Shell.await(() -> !manager.isLoadingAd);
            assertFalse(manager.isShowingAd);

            // Once purchased, the same return to the foreground starts no load at all.
            AdConfig.isPurchased = true;
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
            assertFalse(manager.isLoadingAd);
        } finally {
            // Leaves the shared process lifecycle stopped so later tests begin in the background
            // state.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Test
    public void myWorkerRunsUnderWorkManager() throws Exception {
        // Clears any WorkManager left by another test, because initialize throws when called a
        // second time.
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(Shell.app(), new Configuration.Builder().build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(MyWorker.class);
        WorkManager.getInstance(Shell.app()).enqueue(request).getResult().get(5, TimeUnit.SECONDS);
        // Waits up to 5 s for the enqueue to be recorded, then polls the work's state, returning
        // null until it is finished so that await keeps trying.
        WorkInfo info = Shell.await(() -> {
            try {
                WorkInfo current = WorkManager.getInstance(Shell.app()).getWorkInfoById(request.getId()).get();
                return current.getState().isFinished() ? current : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }
}
