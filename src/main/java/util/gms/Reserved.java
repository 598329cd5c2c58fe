/*
 * Empty final class that declares no fields, methods or constructors.
 */
package util.gms;

public final class Reserved
{
}
