/*
 * Plain data holder for one background entry.
 */
package model;

/**
 * One background: title, the full image (asset path or URL) and its thumbnail (asset path or URL).
 */
public class BackgroundItem {
    public String title;
    /**
     * The fields are public and mutable. imageLink holds the full image and imagePath holds the
     * thumbnail.
     */
    public String imageLink;
    public String imagePath;

    public BackgroundItem(String title, String imageLink, String imagePath) {
        this.title = title;
        this.imageLink = imageLink;
        this.imagePath = imagePath;
    }
}
