/*
 * Mutable bag of public fields that the caller fills before the request is built. Nothing here
 * sets defaults, so unset strings stay null and source stays 0.
 */
package settings;

import common.InstallationIdProvider;

/**
 * What the settings request tells the server about the app and the device.
 */
public final class SettingsRequest {
    public String googleAppId;
    public String deviceModel;
    public String osBuildVersion;
    public String osDisplayVersion;
    public InstallationIdProvider installIdProvider;
    public String buildVersion;
    public String displayVersion;
    public int source;
    public String instanceId;
}
