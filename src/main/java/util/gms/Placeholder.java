/*
 * Empty final class with no members; the ToStringHelper constructor takes it as a parameter type.
 */
package util.gms;

public final class Placeholder
{
}
