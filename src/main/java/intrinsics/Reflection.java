/*
 * Checks a function object's declared arity, read from Lambda or FunctionReference.
 */
package intrinsics;

import lambda.FunctionReference;
import lambda.Lambda;

public final class Reflection {

    // Throws ClassCastException unless the object is null or a function taking exactly arity arguments.
    public static void checkArity(int arity, Object function) {
        // A non-null object of any other type keeps -1 here and fails for every arity except -1.
        int actual = -1;
        if (function instanceof Lambda) {
            actual = ((Lambda) function).arity;
        } else if (function instanceof FunctionReference) {
            actual = ((FunctionReference) function).arity;
        }
        if (function != null && actual != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
    }
}
