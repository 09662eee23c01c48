/*
 * Marker type for a job, kept in a coroutine context as an element.
 */
package jobs;

import coroutines.CoroutineContextElement;

public interface Job extends CoroutineContextElement {
}
