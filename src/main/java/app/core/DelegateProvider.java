/*
 * Interface for looking up EmptySetting values by name and for checking general availability and
 * named features.
 */
package app.core;

import config.EmptySetting;

/**
 * Gives settings by name and tells which features are present.
 */
public interface DelegateProvider {
    EmptySetting getSetting(String name);

    boolean isAvailable();

    boolean hasFeature(String name);
}
