/*
 * Wraps one raw LinkedHashMap, whose iteration follows key insertion order.
 */
package collections;

import java.util.LinkedHashMap;

public final class OrderedMapHolder {
    public final LinkedHashMap map = new LinkedHashMap();
}
