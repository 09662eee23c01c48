/*
 * Static lookups for request addresses. The base is read from a JVM system property on every call,
 * while the API path is a fixed string.
 */
package server;

/**
 * Base address of the app's server. It is a setting: the system property
 * "photo.editor.server" (default: a server on this machine).
 */
public final class ServerUrlProvider {

    public static String getBaseUrl() {
        return System.getProperty("photo.editor.server", "http://localhost:8080");
    }

    public static String getApiPath() {
        return "/api/";
    }
}
