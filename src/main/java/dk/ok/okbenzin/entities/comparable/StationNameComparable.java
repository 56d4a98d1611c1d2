/*
 * Orders stations, or view models wrapping them, by name with String.compareTo, which is
 * case-sensitive, so "Zeta" sorts before "alpha". The lhs type picks the branch.
 */
package dk.ok.okbenzin.entities.comparable;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.viewmodels.StationViewModel;

import java.util.Comparator;

public class StationNameComparable implements Comparator<Object> {
    public int compare(Object lhs, Object rhs) {
        int result;

        if(lhs instanceof StationViewModel) {
            result = ((StationViewModel)lhs).getStation().getName().compareTo(((StationViewModel)rhs).getStation().getName());
        } else {
            result = ((Station)lhs).getName().compareTo(((Station)rhs).getName());
        }

        return result;
    }
}
