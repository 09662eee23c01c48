/*
 * A function reference to FlowCollector.emit; invoking it with a collector, a value and a
 * continuation calls emit on that collector with the value and the continuation.
 */
package app.flow;

import collector.FlowCollector;
import coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import lambda.FunctionReference;

public final class EmitReference extends FunctionReference implements Function3<FlowCollector, Object, Object, Object> {
    /**
     * The arity of 3 counts the receiving collector as the first argument, followed by the value
     * and the continuation named in the signature string.
     */
    public static final EmitReference EMIT = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object invoke(FlowCollector flowCollector, Object obj, Object obj2) {
        return flowCollector.emit(obj, (Continuation) obj2);
    }
}
