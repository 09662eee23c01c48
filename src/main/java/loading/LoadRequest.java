/*
 * Marker type for a load request; it declares no methods.
 */
package loading;

public interface LoadRequest {
}
