/*
 * Holds the location of one video status as a single string, whichever form it takes.
 */
package model;

/**
 * One live video status: a file path (API 29 and below) or a content:// string (API 30 and up).
 */
public final class VideoStatusItem {
    public String path;

    public VideoStatusItem(String path) {
        this.path = path;
    }
}
