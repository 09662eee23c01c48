/*
 * Single-method interface, so an anonymous class or a lambda can supply the curve.
 */
package interpolation;

/**
 * Maps linear progress between 0 and 1 to eased progress.
 */
public interface Interpolator {
    float getInterpolation(float input);
}
