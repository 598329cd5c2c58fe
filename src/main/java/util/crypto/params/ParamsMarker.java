/*
 * Declares no members and only names a common supertype for parameter types.
 */
package util.crypto.params;

public interface ParamsMarker {
}
