package util.oobresult;

import util.api.Response;

/**
 * The outcome of acknowledging a received message to the out-of-band message server.
 */
public interface AckResult extends Response {
}
