package targets;

/**
 * Where loaded content is shown.
 */
public interface Target {
}
