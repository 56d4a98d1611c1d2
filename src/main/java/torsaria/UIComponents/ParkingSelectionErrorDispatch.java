/*
 * Defers reporting a defined parking request error to a parking selection component until run()
 * executes, with kind deciding which error notice is raised.
 */
package torsaria.UIComponents;

import dk.brarono.parkingkit.entities.ParkingRequestError;

public final class ParkingSelectionErrorDispatch implements Runnable {
    public final int kind;
    public final ParkingProductSelectionProviderComponent component;
    public final ParkingRequestError.definedError error;

    public ParkingSelectionErrorDispatch(ParkingProductSelectionProviderComponent component, ParkingRequestError.definedError error, int kind) {
        this.kind = kind;
        this.component = component;
        this.error = error;
    }

    @Override
    public final void run() {
        // Kind 0 reports an invalid end time, and every other value reports that the maximum
        // parking duration was exceeded; both pass the same error.
        if (kind == 0) {
            ParkingProductSelectionProviderComponent.Companion.runNotifyInvalidEndTimeOnMain(component, error);
        } else {
            ParkingProductSelectionProviderComponent.Companion.runNotifyMaxParkingDurationExceededOnMain(component, error);
        }
    }
}
