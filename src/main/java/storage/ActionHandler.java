/*
 * Pairs the dispatcher with the Executor its work runs on; the expected JSON depends on each
 * action name.
 */
package storage;

import org.json.JSONObject;

import java.util.concurrent.Executor;

/**
 * Carries out named actions with JSON arguments; handleAction returns false for an action it does
 * not know. getExecutor is where the actions run.
 */
public interface ActionHandler {
    Executor getExecutor();

    boolean handleAction(String action, JSONObject json);
}
