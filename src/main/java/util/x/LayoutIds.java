/*
 * Holds one layout resource id as a compile-time int constant.
 */
package util.x;

public final class LayoutIds {

    public static final int termsLayout = 2130903181;
}
