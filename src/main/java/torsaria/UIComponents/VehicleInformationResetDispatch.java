/*
 * Defers one of three argument-free calls on the vehicle information component until run() is
 * called: two resets and one notice that vehicle and odometer values arrived.
 */
package torsaria.UIComponents;

public final class VehicleInformationResetDispatch implements Runnable {
    public final int kind;
    public final VehicleInformationProviderComponent component;

    public VehicleInformationResetDispatch(VehicleInformationProviderComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void run() {
        // Kind 0 resets vehicle and odometer, and 1 resets only the vehicle selection. Kind 2 and
        // every other value signal received values instead of a reset.
        switch (kind) {
            case 0:
                VehicleInformationProviderComponent.Companion.runResetVehicleAndOdometerOnMain(component);
                break;
            case 1:
                VehicleInformationProviderComponent.Companion.runResetVehicleSelectionOnMain(component);
                break;
            default:
                VehicleInformationProviderComponent.Companion.runVehicleAndOdometerValuesReceivedOnMain(component);
                break;
        }
    }
}
