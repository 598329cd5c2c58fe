/*
 * Holds two string resource ids as compile-time int constants.
 */
package util.x;

public final class StringIds {

    public static final int termsTitle = 2131034172;

    public static final int termsBody = 2131034173;
}
