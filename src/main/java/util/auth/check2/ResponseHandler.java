/*
 * Contract for a validation step that inspects an auth tree and throws AuthException when it
 * fails.
 */
package util.auth.check2;

import java.util.SortedMap;

import util.auth3.AuthNode;
import util.auth.status.AuthException;

public interface ResponseHandler {

    void check(SortedMap<Integer, AuthNode> result) throws AuthException;
}
