/*
 * Holds shared Interpolator instances; the only one here is the identity curve, which maps 0.5 to
 * 0.5.
 */
package interpolation;

public final class Interpolators {
    // Leaves the progress unchanged.
    public static final Interpolator defaultInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };
}
