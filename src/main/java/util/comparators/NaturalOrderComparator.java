package util.comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Comparator that uses the natural ordering of its compared values.
 */
public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    /**
     * Both arguments pass through Intrinsics.checkNotNullParameter before compareTo. For example, compare(1, 2) returns a
     * negative value.
     */
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a,"a");
        Intrinsics.checkNotNullParameter(b,"b");
        return a.compareTo(b);
    }

    @Override
    public int compare(Object o, Object o1) {
        // A raw cast, so a non-Comparable argument throws ClassCastException here.
        return compare((Comparable) o, (Comparable) o1);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the shared reverse singleton instead of wrapping this comparator.
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }
}
