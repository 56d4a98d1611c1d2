/*
 * Orders pumps by ascending id using the difference of the ids, so ids 3 and 5 give -2.
 */
package dk.ok.okbenzin.entities.comparable;

import dk.ok.okbenzin.entities.Pump;

import java.util.Comparator;

public class PumpComparable implements Comparator<Object> {
    public int compare(Object lhs, Object rhs) {
        return ((Pump)lhs).getId() - ((Pump)rhs).getId();
    }
}
