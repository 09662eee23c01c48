/*
 * Plain data holder for one font pack: its name and its two links.
 */
package models;

/**
 * One downloadable font pack: its name (also its folder under .fonts), the zip URL and the logo URL.
 */
public class FontItem {
    public String name;
    public String url;
    public String logoUrl;

    public FontItem(String name, String url, String logoUrl) {
        this.name = name;
        this.url = url;
        this.logoUrl = logoUrl;
    }
}
