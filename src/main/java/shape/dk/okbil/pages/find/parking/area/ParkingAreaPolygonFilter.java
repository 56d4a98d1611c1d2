/*
 * Adapts two unrelated one-argument callbacks to the Kotlin Function1 interface; the selector
 * fixed at construction picks the body, and owner holds the captured value that body casts and
 * uses.
 */
package shape.dk.okbil.pages.find.parking.area;

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParkingAreaPolygonFilter implements Function1 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Object owner;

    public ParkingAreaPolygonFilter(Object owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (selector) {
            case 0:
                // Here owner must be a List and the argument another List; any other type throws
                // ClassCastException.
                return ParkingAreaGeoJsonParser.listContains((List) owner, (List) p0);

            // Every selector other than 0 lands here and returns Unit after the call.
            default:
                ParkingAreaSelectionViewModel.onParkingAreaSelected((ParkingAreaSelectionViewModel) owner, (ParkingAreaProtocol) p0);
                return Unit.INSTANCE;
        }
    }
}
