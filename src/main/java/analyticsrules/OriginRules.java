/*
 * Static rules for event logging: a set of blocked origins and a check on parameter names.
 */
package analyticsrules;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Which events may be logged through the analytics bridge.
 */
public final class OriginRules {
    // Origins whose events are dropped.
    public static final Set<String> blockedOrigins = new HashSet<>();

    // Parameter names starting with "firebase_", "google_" or "ga_" are reserved for the SDK.
    public static boolean isValidParams(Bundle params) {
        // A null bundle is invalid; an empty one passes because the loop finds no key.
        if (params == null) {
            return false;
        }
        for (String key : params.keySet()) {
            // The prefix test is case-sensitive: ga_session fails, while Ga_session and screen
            // pass.
            if (key.startsWith("firebase_") || key.startsWith("google_") || key.startsWith("ga_")) {
                return false;
            }
        }
        return true;
    }
}
