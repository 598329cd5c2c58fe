package util.api;

/**
 * Receives the outcome of one call to the out-of-band message server.
 */
public interface ResponseCallback {

    void onResponse(Response response);
}
