/*
 * Holds one dimension resource id as a compile-time int constant.
 */
package util.x;

public final class DimenIds {

    public static final int termsMargin = 2131755291;
}
