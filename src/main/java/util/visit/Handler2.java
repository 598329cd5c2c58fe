/*
 * Contract for copying one parsed AuthNode into a Provider2 result builder.
 */
package util.visit;

import util.auth.status.AuthException;
import util.failure.MessageException;
import util.auth3.AuthNode;

public interface Handler2 {
    void handle(AuthNode element, Provider2 target) throws AuthException, MessageException;
}
