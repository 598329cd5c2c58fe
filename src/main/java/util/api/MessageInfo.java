package util.api;

import util.io2.Wipeable;

/**
 * What every out-of-band message carries: its ID and the ID of the provider it came from or goes to.
 */
public interface MessageInfo extends Wipeable {

    String getMessageId();

    String getProviderId();
}
