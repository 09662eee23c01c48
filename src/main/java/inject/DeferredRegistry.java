package inject;

/**
 * Stands for a component that may only become available later.
 */
public interface DeferredRegistry {
}
