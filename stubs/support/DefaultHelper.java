// Stand-in for PRDownloader's no-op database helper: no download records are kept, so nothing resumes.
package support;

public final class DefaultHelper {
    public final int kind;

    public DefaultHelper(int kind) {
        this.kind = kind;
    }
}
