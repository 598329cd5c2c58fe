package util.api;

import java.util.Set;

/**
 * The outcome of one call to the out-of-band message server.
 */
public interface Response {

    boolean isSucceeded();

    int getCode();

    String getMessage();

    Exception getException();

    int getDomain();

    Set<String> getUserInfoKeys();

    Object getUserInfo(String key);
}
