/*
 * Creates an EVChargingMapPageComponent around an EVChargingComponentProtocol. create stores the
 * provider, and each get asks it for a value, casts that value and passes it to newInstance, so
 * every call makes a new component.
 */
package shape.dk.okbil.pages.find.point_of_interest_card;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

public final class EVChargingMapPageComponent_Factory implements e_2 {
    private final e_2 evChargingComponentProvider;

    private EVChargingMapPageComponent_Factory(e_2 evChargingComponentProvider) {
        this.evChargingComponentProvider = evChargingComponentProvider;
    }

    public static EVChargingMapPageComponent_Factory create(e_2 evChargingComponentProvider) {
        return new EVChargingMapPageComponent_Factory(evChargingComponentProvider);
    }

    public static EVChargingMapPageComponent newInstance(EVChargingComponentProtocol evChargingComponentProtocol) {
        return new EVChargingMapPageComponent(evChargingComponentProtocol);
    }

    @Override
    public EVChargingMapPageComponent get() {
        // The cast throws ClassCastException if the provider's value is not an
        // EVChargingComponentProtocol.
        return newInstance((EVChargingComponentProtocol) this.evChargingComponentProvider.get());
    }
}
