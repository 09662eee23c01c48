package settings;

/**
 * Gives the crash reporting settings.
 */
public interface SettingsProvider {
}
