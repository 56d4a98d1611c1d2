/*
 * Defers handing a Promise to the vehicle provider component, either to observe the vehicle or to
 * obtain it, until run() executes.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Promise;

public final class VehicleProviderDispatch implements Runnable {
    public final int kind;
    public final VehicleProviderComponent component;
    public final Promise promise;

    public VehicleProviderDispatch(VehicleProviderComponent component, Promise promise, int kind) {
        this.kind = kind;
        this.component = component;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // Kind 0 selects observing; any other value selects the plain vehicle call.
        if (kind == 0) {
            VehicleProviderComponent.Companion.runObserveVehicleOnMain(component, promise);
        } else {
            VehicleProviderComponent.Companion.runVehicleOnMain(component, promise);
        }
    }
}
