package util.message;

import util.io2.Wipeable;

/**
 * An attachment of a mail-like message.
 */
public interface Attachment extends Wipeable {
}
