/*
 * Wraps a LinkedHashMap of entries, either new and empty or built from a ChartData's entries via
 * MapsKt.q.
 */
package cache;

import java.util.LinkedHashMap;

import kotlin.collections.MapsKt;

public final class LinkedMapHolder {
    public final LinkedHashMap entries;

    public LinkedMapHolder() {
        entries = new LinkedHashMap();
    }

    public LinkedMapHolder(ChartData chartData) {
        entries = MapsKt.q(chartData.entries);
    }
}
