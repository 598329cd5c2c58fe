/*
 * Contract for checks on an AuthNode that report failure by throwing AuthException.
 */
package util.validation;

import util.auth3.AuthNode;
import util.auth.status.AuthException;

public interface Validator{
	public void validate(AuthNode node) throws AuthException;
}
