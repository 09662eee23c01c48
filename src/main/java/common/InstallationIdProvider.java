/*
 * Supplies the InstallIds value for the current installation through a single getter.
 */
package common;

public interface InstallationIdProvider {
    InstallIds getInstallIds();
}
