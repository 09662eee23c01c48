/*
 * Stand-in for PRDownloader's DownloadRequest: start(callback) fetches url over HTTP(S) on a
 * background thread into dirPath/fileName and returns the download id. On the main thread it
 * reports start, progress (at most every 100 ms and at the end), then onDownloadComplete or
 * onDownloadFailed (a failed or cancelled download leaves no file). After cancel only the cancel
 * listener is told.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import core.DownloadQueue;
import core.DownloaderComponents;

import download.DownloadCallback;
import download.DownloadCancelListener;
import download.DownloadPauseListener;
import download.DownloadProgress;
import download.DownloadProgressListener;
import download.DownloadStartListener;

import downloader.DownloadSpec;

public final class DownloadTask implements Runnable {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public DownloadStartListener startListener;
    /**
     * Never invoked in this stub, which has no pause(); in PRDownloader, pause() stops the running
     * download and calls this listener's onPause.
     */
    public DownloadPauseListener pauseListener;
    public DownloadCancelListener cancelListener;
    public DownloadProgressListener progressListener;
    public int id;
    private DownloadCallback callback;
    private volatile boolean cancelled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadSpec spec) {
        this.url = spec.url;
        this.dirPath = spec.dirPath;
        this.fileName = spec.fileName;
    }

    public final int start(DownloadCallback callback) {
        this.callback = callback;
        return DownloadQueue.add(this);
    }

    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        post(new Runnable() {
            @Override
            public void run() {
                if (startListener != null) {
                    startListener.onStart();
                }
            }
        });
        File dir = new File(this.dirPath);
        File file = new File(dir, this.fileName);
        HttpURLConnection connection = null;
        boolean done = false;
        try {
            dir.mkdirs();
            connection = DownloaderComponents.instance.httpClient.connect(this.url);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            long lastReport = 0;
            // Bytes go straight into dirPath/fileName, unlike PRDownloader, which writes to a
            // temporary file beside it and renames that file only once the download completes.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!this.cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        reportProgress(current, total);
                    }
                }
            }
            if (!this.cancelled) {
                reportProgress(current, total);
                done = true;
            }
        } catch (IOException e) {
            // Reported as a failure below.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        DownloadQueue.finish(this.id);
        if (this.cancelled) {
            file.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            return;
        }
        if (!done) {
            file.delete();
        }
        final boolean complete = done;
        post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (complete) {
                    callback.onDownloadComplete();
                } else {
                    callback.onDownloadFailed();
                }
            }
        });
    }

    private void reportProgress(final long current, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && progressListener != null) {
                    progressListener.onProgress(new DownloadProgress(current, total));
                }
            }
        });
    }

    private void post(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
