/*
 * Orders stations, or view models wrapping them, by ascending distance. The type of lhs picks the
 * branch and rhs is cast the same way, so a list must not mix the two kinds.
 */
package dk.ok.okbenzin.entities.comparable;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.viewmodels.StationViewModel;

import java.util.Comparator;

public class StationDistanceComparable implements Comparator<Object> {
    public int compare(Object lhs, Object rhs) {
        int result;

        if(lhs instanceof StationViewModel) {
            // The distances are compared directly. For example, 2.7 and 2.2 order as 2.2 before 2.7,
            // not as equal.
            result = Double.compare(((StationViewModel)lhs).getStation().getDistance(), ((StationViewModel)rhs).getStation().getDistance());
        } else {
            result = Double.compare(((Station)lhs).getDistance(), ((Station)rhs).getDistance());
        }

        return result;
    }
}
