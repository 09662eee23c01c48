/*
 * Immutable holder of one installation id string, set once at construction.
 */
package common;

public final class InstallIds {
    public final String installationId;

    public InstallIds(String installationId) {
        this.installationId = installationId;
    }
}
