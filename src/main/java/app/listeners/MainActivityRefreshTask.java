/*
 * A Runnable bound to a MainActivity that re-checks that activity's permissions when run. Every
 * kind value, 0 through 7 and any other, takes the same path and calls checkPermissions, so the
 * kind passed to the constructor does not change what happens.
 */
package app.listeners;

import photo.editor.oldify.activities.MainActivity;

public final class MainActivityRefreshTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityRefreshTask(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // checkPermissions runs on whatever thread executes this Runnable, so whoever posts or
        // schedules it decides when the check takes place. For example, posting it to a Handler
        // delays the check until that message is processed.
        switch (this.kind) {
            case 0: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 1: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 2: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 3: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 4: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 5: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 6: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            case 7: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
            default: {
                boolean firstLaunch = MainActivity.isFirstLaunch;
                activity.checkPermissions();
                return;
            }
        }
    }
}
