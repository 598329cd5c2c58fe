/*
 * Marker type that adds nothing to the IncomingMessage contract it extends.
 */
package util.contracts;

import util.message.IncomingMessage;

public interface Listener extends IncomingMessage {
}
