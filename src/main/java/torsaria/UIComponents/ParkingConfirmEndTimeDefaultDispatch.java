/*
 * Defers one of two end-time comparison notifications on a parking confirmation component until
 * run() is called, with kind choosing which one.
 */
package torsaria.UIComponents;

public final class ParkingConfirmEndTimeDefaultDispatch implements Runnable {
    public final int kind;
    public final ParkingConfirmEndTimeValidationProviderComponent component;

    public ParkingConfirmEndTimeDefaultDispatch(ParkingConfirmEndTimeValidationProviderComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        // Only 0 selects the after-default notification; 1, -1 or any other value selects the
        // prior-to-default one.
        if (kind == 0) {
            ParkingConfirmEndTimeValidationProviderComponent.Companion.runSelectedEndTimeAfterToDefaultEndTimeOnMain(component);
        } else {
            ParkingConfirmEndTimeValidationProviderComponent.Companion.runSelectedEndTimePriorToDefaultEndTimeOnMain(component);
        }
    }
}
