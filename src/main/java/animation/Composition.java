package animation;

/**
 * The animation that keyframes belong to.
 */
public final class Composition {
}
