package util.oobresult;

import util.api.Response;

/**
 * The outcome of a call to the out-of-band message server, which also tells whether more
 * messages wait for the client.
 */
public interface MessageSource extends Response {

    boolean isMessagePending();
}
