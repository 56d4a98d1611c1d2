package dk.ok.okbenzin.entities.comparable;

import dk.ok.okbenzin.entities.Station;
import dk.ok.okbenzin.viewmodels.StationViewModel;

import java.util.Comparator;

/**
 * Only lhs decides the branch, so both arguments must be the same kind.
 */
public class StationDistanceComparable implements Comparator<Object> {
    public int compare(Object lhs, Object rhs) {
        int result;

        if(lhs instanceof StationViewModel) {
            // The float difference is cut to int. For example, 2.7 - 2.2 = 0.5 becomes 0, so the
            // two count as equal.
            result = (int)(((StationViewModel)lhs).getStation().getDistance() - ((StationViewModel)rhs).getStation().getDistance());
        } else {
            result = (int)(((Station)lhs).getDistance() - ((Station)rhs).getDistance());
        }

        return result;
    }
}
