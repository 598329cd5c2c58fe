package util.service;

import util.messaging.OobMessageManager;

/**
 * Makes the message manager of a registered client.
 */
public interface OobManagerFactory {

    OobMessageManager getOobMessageManager(String clientId, String providerId);
}
