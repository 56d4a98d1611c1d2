/*
 * Defers a call that delivers an object plus a boolean flag to either a parking selection
 * component or the vehicle information component, chosen by kind when run() executes.
 */
package torsaria.UIComponents;

import dialogs.NavigationComponent;

import torsaria.flowcomponents.ParkingProduct;
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class ComponentVehicleFlagDispatch implements Runnable {
    public final int kind;
    public final NavigationComponent component;
    /**
     * A ParkingProduct for kinds 0 and 1, and an OKCardVehicleProviderVehicle for any other kind.
     */
    public final Object argument;
    public final boolean flag;

    public ComponentVehicleFlagDispatch(NavigationComponent component, Object argument, boolean flag, int kind) {
        this.kind = kind;
        this.component = component;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 differ only in which parking selection component class is expected. Kind 2
        // and every other value route to the vehicle branch, which receives the flag unchanged.
        switch (kind) {
            case 0:
                ParkingExtendProductSelectionProviderComponent.Companion.runProductOnMain((ParkingExtendProductSelectionProviderComponent) component, (ParkingProduct) argument, flag);
                break;
            case 1:
                ParkingProductSelectionProviderComponent.Companion.runProductOnMain((ParkingProductSelectionProviderComponent) component, (ParkingProduct) argument, flag);
                break;
            default:
                VehicleInformationProviderComponent.Companion.runVehicleOnMain((VehicleInformationProviderComponent) component, (OKCardVehicleProviderVehicle) argument, flag);
                break;
        }
    }
}
