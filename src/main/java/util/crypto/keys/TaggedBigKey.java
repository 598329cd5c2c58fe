/*
 * Pairs a BigInteger with a TaggedIntPair that KeyWrapper holds. Equality and hashing combine the
 * number with the inherited part.
 */
package util.crypto.keys;

import java.math.BigInteger;

public class TaggedBigKey extends KeyWrapper
{
    private BigInteger value;

    public TaggedBigKey(BigInteger bigNumber, TaggedIntPair tag)
    {
        super(false, tag);
        value = bigNumber;
    }

    public boolean equals(Object obj)
    {
        if(!(obj instanceof TaggedBigKey))
            return false;
        else
            return ((TaggedBigKey)obj).getValue().equals(value) && super.equals(obj);
    }

    public int hashCode()
    {
        // XORs the number's hash with the inherited hash. This fits equals, which requires both
        // parts to match.
        return value.hashCode() ^ super.hashCode();
    }

    public BigInteger getValue()
    {
        return value;
    }
}
