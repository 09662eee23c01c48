/*
 * Plain holder for one resource entry that keeps all three fields, version included, as strings.
 */
package models;

/**
 * One entry of MainApi.json: an id, a value and a version string.
 */
public final class ResourceItem {
    public String id;
    public String value;
    public String version;

    public ResourceItem(String id, String value, String version) {
        this.id = id;
        this.value = value;
        this.version = version;
    }
}
