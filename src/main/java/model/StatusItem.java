/*
 * Holds the file path of one saved status and whether it is a video.
 */
package model;

/**
 * One saved status file in the WPStatus folder; isVideo marks an .mp4.
 */
public final class StatusItem {
    public String path;
    public boolean isVideo;

    public StatusItem(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }
}
