/*
 * Defers presenting a service message for a MapParkingServiceArea as a Runnable. It hands the
 * Function0 callback to the presenter that the selector picks.
 */
package shape.dk.okbil.pages.find.utilities;

import kotlin.jvm.functions.Function0;

public final class ParkingServiceAreaRunnable implements Runnable {
    public final MapParkingServiceArea area;
    public final Function0 callback;
    public final int selector;

    public ParkingServiceAreaRunnable(MapParkingServiceArea area, Function0 callback, int selector) {
        this.selector = selector;
        this.area = area;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both presenters are named presentServiceMessage but belong to different classes.
        // Selector 0 uses ParkingAreaPolygonKt; every other value uses
        // ParkingStartVerificationFlowHandler.
        switch (this.selector) {
            case 0:
                ParkingAreaPolygonKt.presentServiceMessage(this.area, this.callback);
                return;
            default:
                ParkingStartVerificationFlowHandler.presentServiceMessage(this.area, this.callback);
                return;
        }
    }
}
