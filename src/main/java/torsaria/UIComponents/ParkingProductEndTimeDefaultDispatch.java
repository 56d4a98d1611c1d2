/*
 * Captures a product end-time validation component and defers one of its two default end-time
 * notifications to run().
 */
package torsaria.UIComponents;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ParkingProductEndTimeDefaultDispatch implements Runnable {
    public final int kind;
    public final ParkingProductEndTimeValidationProviderComponent component;

    public ParkingProductEndTimeDefaultDispatch(ParkingProductEndTimeValidationProviderComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        // Any kind except 0 falls through to the prior-to-default notification, so callers must
        // pass exactly 0 for the after-default case.
        if (kind == 0) {
            ParkingProductEndTimeValidationProviderComponent.Companion.runSelectedEndTimeAfterToDefaultEndTimeOnMain(component);
        } else {
            ParkingProductEndTimeValidationProviderComponent.Companion.runSelectedEndTimePriorToDefaultEndTimeOnMain(component);
        }
    }
}
