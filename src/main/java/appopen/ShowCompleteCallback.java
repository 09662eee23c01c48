/*
 * Both app open managers call onComplete to let their caller carry on.
 */
package appopen;

/** Called once an app-open ad has been shown and closed, or when none is shown. */
public interface ShowCompleteCallback {
    void onComplete();
}
