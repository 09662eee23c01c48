/*
 * An entry of a CoroutineContext that reports the key it is stored under.
 */
package coroutines;

public interface CoroutineContextElement {
    CoroutineContextKey getKey();
}
