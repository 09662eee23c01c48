/*
 * emit receives each value together with the caller's Continuation and returns an Object result.
 */
package collector;

import coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
