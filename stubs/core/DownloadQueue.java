// Stand-in for PRDownloader's request queue: numbers the downloads, runs each on a background
// thread and finds a running one again to cancel it.
package core;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import request.DownloadTask;

public final class DownloadQueue {
    private static ExecutorService executor;
    private static final HashMap<Integer, DownloadTask> running = new HashMap<>();
    private static int lastId;

    public static synchronized void initialize() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public static synchronized int add(DownloadTask task) {
        initialize();
        lastId++;
        task.id = lastId;
        running.put(lastId, task);
        executor.execute(task);
        return lastId;
    }

    public static synchronized void cancel(int id) {
        DownloadTask task = running.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    public static synchronized void finish(int id) {
        running.remove(id);
    }
}
