/*
 * Comparator with two modes, 0 for SortEntry and any other for RankEntry, that reports every pair
 * as equal.
 */
package cache;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ranking.RankEntry;

import sorting.SortEntry;

public final class SortOrder implements Comparator {
    public final int order;

    public SortOrder(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Both sides share a fixed rank, so the comparison only checks the argument types
        switch (order) {
            // A non-SortEntry argument throws ClassCastException, and a null one throws
            // NullPointerException from getClass.
            case 0:
                {
                    ((SortEntry) object2).getClass();
                    Integer integer = 2;
                    ((SortEntry) object).getClass();
                    // compareValues on the same Integer returns 0, so a stable sort such as
                    // List.sort keeps the input order.
                    return ComparisonsKt.compareValues(integer, integer);
                }
            default:
                {
                    ((RankEntry) object2).getClass();
                    Integer integer = 0;
                    ((RankEntry) object).getClass();
                    return ComparisonsKt.compareValues(integer, integer);
                }
        }
    }
}
