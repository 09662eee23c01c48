package preferences;

/**
 * The setting a settings request is made with.
 */
public class EmptySetting {
}
