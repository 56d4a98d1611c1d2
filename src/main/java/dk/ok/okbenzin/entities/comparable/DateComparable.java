/*
 * Orders receipts newest first by comparing the rhs date to the lhs date; any argument that is not
 * a Receipt throws ClassCastException.
 */
package dk.ok.okbenzin.entities.comparable;

import dk.ok.okbenzin.entities.Receipt;

import java.util.Comparator;

public class DateComparable implements Comparator<Object> {
    public int compare(Object lhs, Object rhs) {
        return ((Receipt)rhs).getDate().compareTo(((Receipt)lhs).getDate());
    }
}
