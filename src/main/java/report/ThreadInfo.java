/*
 * Holds a thread name, an importance and a raw List of frames; the list reference is stored as
 * given, so later changes to it show here.
 */
package report;

import java.util.List;

/**
 * One thread of a crash report with its stack frames.
 */
public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final List frames;

    public ThreadInfo(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
