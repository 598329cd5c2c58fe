/*
 * Declares no members and only makes key parameter sources a kind of ParamsMarker.
 */
package util.crypto.params;

public interface KeyParamsSource extends ParamsMarker {
}
