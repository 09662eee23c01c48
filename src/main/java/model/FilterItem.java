/*
 * Plain mutable holder for one filter entry.
 */
package model;

/**
 * One filter of ProPhotoEditing: its name, its thumbnail (an asset path for the bundled filters, a
 * URL for the others) and the folder its downloaded pack unpacks into.
 */
public class FilterItem {
    public String name;
    public String thumbPath;
    /**
     * Used as the name of the folder the downloaded pack unpacks into, so it must be usable as a
     * path segment.
     */
    public String folderName;

    public FilterItem(String name, String thumbPath, String folderName) {
        this.name = name;
        this.thumbPath = thumbPath;
        this.folderName = folderName;
    }
}
