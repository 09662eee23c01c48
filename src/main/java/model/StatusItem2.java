package model;

/**
 * One live video status: a file path (API 29 and below) or a content:// string (API 30 and up).
 */
public final class StatusItem2 {
    public String path;

    public StatusItem2(String path) {
        this.path = path;
    }
}
