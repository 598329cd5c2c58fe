/*
 * Marker type that adds nothing to the OutgoingMessage contract it extends.
 */
package util.contracts;

public interface ExtendedCallback extends OutgoingMessage {
}
