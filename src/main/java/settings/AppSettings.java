package settings;

/**
 * The app's crash reporting settings from the server.
 */
public final class AppSettings {
}
