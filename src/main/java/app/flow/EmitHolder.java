/*
 * Holds the emit function reference as a Function3, checking once when the class loads that its
 * arity is three.
 */
package app.flow;

import kotlin.jvm.functions.Function3;
import intrinsics.Reflection;

public abstract class EmitHolder {
    public static final Function3 EMIT_REFERENCE;

    static {
        EmitReference emitReference = EmitReference.EMIT;
        Reflection.checkArity(3, emitReference);
        EMIT_REFERENCE = emitReference;
    }
}
