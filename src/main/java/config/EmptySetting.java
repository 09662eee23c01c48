package config;

/**
 * A setting with nothing in it, given when no real one is available.
 */
public class EmptySetting {
}
