/*
 * Mutable data holder for one overlay; url matters only for the remote entries.
 */
package models;

/**
 * One light-leak overlay: its name, its bundled asset path and, for the remote ones, its URL.
 */
public class LeakItem {
    public String name;
    public String assetPath;
    public String url;

    public LeakItem(String name, String assetPath, String url) {
        this.name = name;
        this.assetPath = assetPath;
        this.url = url;
    }
}
