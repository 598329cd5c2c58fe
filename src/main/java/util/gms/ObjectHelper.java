/*
 * Equality, hashing and toString helpers. toStringHelper starts a builder that collects name=value
 * strings in insertion order and joins them after the instance's simple class name.
 */
package util.gms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ObjectHelper
{
    public static boolean equal(final Object o, final Object o2)
    {
        // Null-safe: two nulls are equal, and a null first argument equals only null.
        return o == o2 || (o != null && o.equals(o2));
    }

    public static int hash(final Object... array)
    {
        // Elements are hashed in order, so hash(a, b) and hash(b, a) generally differ.
        return Arrays.hashCode(array);
    }

    public static ToStringHelper toStringHelper(final Object o)
    {
        return new ToStringHelper(o, null);
    }

    public static final class ToStringHelper
    {
        public final Object instance;
        public final List fields;

        /**
         * A null instance throws NullPointerException here, so toString can always read the
         * instance's class.
         */
        public ToStringHelper(final Object o, final Placeholder placeholder)
        {
            Preconditions.checkNotNull(o);
            this.instance = o;
            this.fields = new ArrayList();
        }

        public ToStringHelper add(final String s, final Object o)
        {
            // A null name throws, while a null value is recorded as the text null.
            this.fields.add(Preconditions.checkNotNull(s) + "=" + o);
            return this;
        }

        @Override
        public String toString()
        {
            final StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            // The separator goes only between entries. For example, entries a=1 and b=2 on a Foo
            // give Foo{a=1, b=2}, and no entries give Foo{}.
            for (int size = this.fields.size(), i = 0; i < size; ++i)
            {
                sb.append((String) this.fields.get(i));
                if (i < size - 1)
                {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
