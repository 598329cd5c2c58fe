/*
 * Empty final class with no members, holding no state or behavior.
 */
package util.x0;

public final class AccessibilityPlaceholderD {
}
