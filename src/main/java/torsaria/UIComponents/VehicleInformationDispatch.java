/*
 * Captures a vehicle, a product type and a Promise for the vehicle information component, and
 * defers one of three vehicle or odometer calls to run(). Every field here is already typed,
 * unlike the Object-typed dispatchers, so only the kind has to be chosen correctly.
 */
package torsaria.UIComponents;

import dk.brarono.componentkit3.Promise;

import torsaria.definitions.ProductType;
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle;

/**
 * {@link Runnable} standing in for a capturing lambda. {@code kind} selects the target method.
 */
public final class VehicleInformationDispatch implements Runnable {
    public final int kind;
    public final VehicleInformationProviderComponent component;
    public final OKCardVehicleProviderVehicle vehicle;
    public final ProductType productType;
    public final Promise promise;

    public VehicleInformationDispatch(VehicleInformationProviderComponent component, OKCardVehicleProviderVehicle vehicle, ProductType productType, Promise promise, int kind) {
        this.kind = kind;
        this.component = component;
        this.vehicle = vehicle;
        this.productType = productType;
        this.promise = promise;
    }

    @Override
    public final void run() {
        // Kind 0 asks for the odometer of the given vehicle, 1 for a suggested vehicle, and 2 or
        // any other value for both vehicle and odometer. All three branches receive the same four
        // captured values.
        switch (kind) {
            case 0:
                VehicleInformationProviderComponent.Companion.runOdometerForVehicleOnMain(component, vehicle, productType, promise);
                break;
            case 1:
                VehicleInformationProviderComponent.Companion.runSuggestedVehicleOnMain(component, vehicle, productType, promise);
                break;
            default:
                VehicleInformationProviderComponent.Companion.runVehicleAndOdometerOnMain(component, vehicle, productType, promise);
                break;
        }
    }
}
