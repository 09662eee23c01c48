/*
 * A two-argument function that reads its first argument as a number and returns it plus one,
 * ignoring the second; COUNTER is a shared instance.
 */
package app.flow;

import kotlin.jvm.functions.Function2;
import lambda.Lambda;

public final class CountingFolder extends Lambda implements Function2 {
    public static final CountingFolder COUNTER = new CountingFolder(2);


    @Override
    public Object invoke(Object obj, Object coroutineContextEle) {
        int i = ((Number) obj).intValue();
        return i + 1;
    }

    public CountingFolder(int arity) {
        super(arity);
    }
}
