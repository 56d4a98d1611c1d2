/*
 * Builds EVChargingLocationAuthorizationComponent from a single provider whose value is cast to
 * ProductLocationStatusComponentInterface. create wraps that provider, get resolves it on each
 * call, and newInstance passes the value straight to the constructor.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponentInterface;

public final class EVChargingLocationAuthorizationComponent_Factory implements e_2 {

    /**
     * Named for arrival, but the cast in get types it as a product location status component.
     */
    private final e_2 arrivalComponentProvider;

    private EVChargingLocationAuthorizationComponent_Factory(e_2 arrivalComponentProvider) {
        this.arrivalComponentProvider = arrivalComponentProvider;
    }

    @Override
    public EVChargingLocationAuthorizationComponent get() {
        // One fresh provider lookup per call; nothing is cached.
        return newInstance(
                (ProductLocationStatusComponentInterface) arrivalComponentProvider.get()
        );
    }

    public static EVChargingLocationAuthorizationComponent_Factory create(e_2 arrivalComponentProvider) {
        return new EVChargingLocationAuthorizationComponent_Factory(arrivalComponentProvider);
    }

    public static EVChargingLocationAuthorizationComponent newInstance(ProductLocationStatusComponentInterface arrivalComponent) {
        return new EVChargingLocationAuthorizationComponent(arrivalComponent);
    }
}
