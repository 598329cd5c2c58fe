/*
 * Declares no members, so implementing it only adds this type.
 */
package util.idp.credential;

public interface IdpMarker {}
