/*
 * Collects the default constant of each settings type under one name, so every caller starts from
 * the same set of values.
 */
package util.collect;

import util.settings.AuthState;
import util.settings.Codes;
import util.settings.Flags;
import util.settings.ImagePosition;

public final class Defaults {

	public static final Codes CODE = Codes.DEFAULT;

	public static final AuthState AUTH_STATE = AuthState.DEFAULT;

	public static final Flags FLAGS = Flags.DEFAULT;

	public static final ImagePosition LOGO_POSITION = ImagePosition.DEFAULT;

}
