/*
 * Wraps a TaggedIntPair together with the KeyBase flag. Equality and hashing depend only on the
 * pair and ignore the flag.
 */
package util.crypto.keys;

public class KeyWrapper
    extends KeyBase
{
    public KeyWrapper( boolean enabled, TaggedIntPair pair ) {
        super(enabled);
        this.pair = pair;
    }
    private TaggedIntPair pair;

    public TaggedIntPair getPair() {return pair;}

    @Override
    public boolean equals( Object o )
    {
        if(!(o instanceof KeyWrapper)) {
            return false;
        }

        KeyWrapper other = (KeyWrapper) o;

        TaggedIntPair p1, p2;
        p1 = pair;
        p2 = other.getPair();
        // Two wrappers with null pairs are equal, and a null pair never equals a non-null one.
        if(p1 == null) return p2 == null;
        return p1.equals(p2);
    }

    @Override
    public int hashCode() {
        TaggedIntPair pair = this.pair;
        // A null pair hashes to 0, which matches the null case in equals.
        return pair != null ? pair.hashCode() : 0;
    }
}
