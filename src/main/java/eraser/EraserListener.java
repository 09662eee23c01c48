package eraser;

import download.DownloadCallback;

/**
 * Listener held by EraserView. Its implementation is app.core.CallbackAdapter, whose target is the
 * EraserActivity that owns the view.
 */
public interface EraserListener extends DownloadCallback {
}
