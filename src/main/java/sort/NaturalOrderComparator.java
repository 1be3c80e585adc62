package sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A comparator that sorts comparable objects based on their natural order.
 * Supports both ascending and descending order sorting.
 */
public final class NaturalOrderComparator implements Comparator {

    /**
     * A static instance for ascending order sorting.
     */
    public static final NaturalOrderComparator ASCENDING = new NaturalOrderComparator(0);

    /**
     * A static instance for descending order sorting.
     */
    public static final NaturalOrderComparator DESCENDING = new NaturalOrderComparator(1);

    /** 0 for ascending, anything else for descending. */
    public final int order;

    public NaturalOrderComparator(int order) {
        this.order = order;
    }

    /**
     * Both operands are cast to Comparable, so a non-comparable object throws ClassCastException.
     * Descending swaps the operands instead of negating the result, which stays correct when
     * compareTo returns Integer.MIN_VALUE.
     */
    @Override
    public final int compare(Object o, Object o1) {
        switch (order) {
            case 0:
                {
                    Comparable a = (Comparable) o;
                    Comparable b = (Comparable) o1;
                    Intrinsics.checkNotNullParameter(a, "a");
                    Intrinsics.checkNotNullParameter(b, "b");
                    return a.compareTo(b);
                }
            default:
                {
                    Comparable a = (Comparable) o;
                    Comparable b = (Comparable) o1;
                    Intrinsics.checkNotNullParameter(a, "a");
                    Intrinsics.checkNotNullParameter(b, "b");
                    return b.compareTo(a);
                }
        }
    }

    /**
     * Returns a comparator that imposes the reverse ordering of this comparator:
     * the descending instance for ascending order and the ascending instance otherwise.
     *
     * @return A comparator with reversed ordering.
     */
    @Override
    public final Comparator reversed() {
        // Returns one of the shared instances. Any order other than 0 counts as descending, so
        // reversing such a comparator gives ASCENDING.
        switch (order) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
