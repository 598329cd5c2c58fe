/*
 * Holds a single int resource-id constant; because it is static final, the value is inlined into
 * code that reads it.
 */
package util.res;

public final class ResourceIds
{
    public static final int resourceId = 2131231379;
}
