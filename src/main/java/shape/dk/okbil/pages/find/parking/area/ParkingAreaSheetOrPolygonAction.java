/*
 * Serves two unrelated no-argument lookups through one Kotlin Function0: selector 0 resolves the
 * sheet's view model, and any other selector computes a polygon's center position, returning that
 * result.
 */
package shape.dk.okbil.pages.find.parking.area;

import kotlin.jvm.functions.Function0;

public final class ParkingAreaSheetOrPolygonAction implements Function0 {
    // Chooses which lambda body invoke() runs.
    public final int selector;
    public final Object target;

    public ParkingAreaSheetOrPolygonAction(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ParkingAreaDistanceVerificationScreenBottomSheet.resolveActualViewModel((ParkingAreaDistanceVerificationScreenBottomSheet) target);

            // target must then be a ParkingAreaPolygon; any other type throws ClassCastException.
            default:
                return ParkingAreaPolygon.computeCenterPosition((ParkingAreaPolygon) target);
        }
    }
}
