/*
 * Orders Comparable values descending. Both arguments are null-checked and then compared in
 * swapped order. reversed hands back the natural-order singleton, and the Object overload casts
 * both arguments to Comparable.
 */
package util.comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Comparator that uses the reverse of the natural ordering of its compared values.
 */
public final class ReverseOrderComparator implements Comparator {

    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a,"a");
        Intrinsics.checkNotNullParameter(b,"b");
        // Swapping operands flips the sign: compare(1, 2) is positive, so larger values sort
        // first.
        return b.compareTo(a);
    }

    @Override
    public int compare(Object o, Object o1) {
        return compare((Comparable) o, (Comparable) o1);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }

}
