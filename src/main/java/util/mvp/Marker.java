/*
 * Declares no methods, so implementing it adds only a type.
 */
package util.mvp;

public interface Marker {
}
