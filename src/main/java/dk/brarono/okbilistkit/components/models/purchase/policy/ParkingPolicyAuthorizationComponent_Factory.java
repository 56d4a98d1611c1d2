/*
 * Creates ParkingPolicyAuthorizationComponent objects from providers for a parking sessions
 * component, a parking permission component and a Marker error handler. get resolves the three
 * providers afresh on every call, casts each result and passes them through newInstance to the
 * constructor. create only wraps the providers and does no work of its own.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy;

import dagger.internal.e_2;

import dk.brarono.parkingkit.components.areas.ParkingPermissionComponentProtocol;
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol;

import app.errors.Marker;

public final class ParkingPolicyAuthorizationComponent_Factory implements e_2 {

    /**
     * First constructor argument, cast to ParkingSessionsComponentProtocol.
     */
    private final e_2 parkingSessionsComponentProvider;

    private final e_2 parkingPermissionComponentProvider;

    private final e_2 errorHandlerProvider;

    private ParkingPolicyAuthorizationComponent_Factory(
            e_2 parkingSessionsComponentProvider,
            e_2 parkingPermissionComponentProvider,
            e_2 errorHandlerProvider
    ) {
        this.parkingSessionsComponentProvider = parkingSessionsComponentProvider;
        this.parkingPermissionComponentProvider = parkingPermissionComponentProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public ParkingPolicyAuthorizationComponent get() {
        // The cast order of sessions, permission, then error handler matches newInstance's
        // parameter list. Swapping the sessions and permission providers in create would fail here
        // with ClassCastException unless one object implemented both interfaces.
        return newInstance(
                (ParkingSessionsComponentProtocol) parkingSessionsComponentProvider.get(),
                (ParkingPermissionComponentProtocol) parkingPermissionComponentProvider.get(),
                (Marker) errorHandlerProvider.get()
        );
    }

    public static ParkingPolicyAuthorizationComponent_Factory create(e_2 parkingSessionsComponentProvider, e_2 parkingPermissionComponentProvider, e_2 errorHandlerProvider) {
        return new ParkingPolicyAuthorizationComponent_Factory(parkingSessionsComponentProvider, parkingPermissionComponentProvider, errorHandlerProvider);
    }

    public static ParkingPolicyAuthorizationComponent newInstance(ParkingSessionsComponentProtocol parkingSessionsComponent, ParkingPermissionComponentProtocol parkingPermissionComponent, Marker errorHandler) {
        return new ParkingPolicyAuthorizationComponent(parkingSessionsComponent, parkingPermissionComponent, errorHandler);
    }
}
