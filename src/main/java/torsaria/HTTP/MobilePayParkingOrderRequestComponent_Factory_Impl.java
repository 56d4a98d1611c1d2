/*
 * Adapts the factory to the component's Factory interface. create(VehicleLocationPoint) forwards
 * to the delegate's get, so each call builds a new component. Both static helpers wrap a new
 * adapter in a c_2 and return it, typed as e_2 or as a javax.inject Provider.
 */
package torsaria.HTTP;

import dagger.internal.c_2;
import dagger.internal.e_2;

import dk.brarono.parkingkit.entities.VehicleLocationPoint;

import javax.inject.Provider;

public final class MobilePayParkingOrderRequestComponent_Factory_Impl implements MobilePayParkingOrderRequestComponent.Factory {
    private final MobilePayParkingOrderRequestComponent_Factory delegateFactory;

    public MobilePayParkingOrderRequestComponent_Factory_Impl(MobilePayParkingOrderRequestComponent_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public MobilePayParkingOrderRequestComponent create(VehicleLocationPoint vehicleLocationPoint) {
        return this.delegateFactory.get(vehicleLocationPoint);
    }

    public static e_2 createFactoryProvider(MobilePayParkingOrderRequestComponent_Factory delegateFactory) {
        return new c_2(new MobilePayParkingOrderRequestComponent_Factory_Impl(delegateFactory));
    }

    /**
     * Builds the same object as createFactoryProvider; only the declared return type differs.
     */
    public static Provider create(MobilePayParkingOrderRequestComponent_Factory delegateFactory) {
        return new c_2(new MobilePayParkingOrderRequestComponent_Factory_Impl(delegateFactory));
    }
}
