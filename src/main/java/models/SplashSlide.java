/*
 * Immutable pair of a slide's image resource id and its display name.
 */
package models;

/**
 * One slide of an image slider: a drawable or mipmap id and a name.
 */
public final class SplashSlide {
    public final int imageRes;
    public final String name;

    public SplashSlide(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }
}
