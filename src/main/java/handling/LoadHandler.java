/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package handling;

public interface LoadHandler {
}
