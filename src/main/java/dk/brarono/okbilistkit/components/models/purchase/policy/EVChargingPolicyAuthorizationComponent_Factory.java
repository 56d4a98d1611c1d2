/*
 * Produces EVChargingPolicyAuthorizationComponent objects from providers for the charging sessions
 * component, a location authorization component, a Marker used as error handler and an Android
 * Context. create wraps the four providers. get pulls one value from each, casts it and hands the
 * values to newInstance, which forwards them unchanged to the constructor in the same order.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy;

import android.content.Context;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.EVChargingLocationAuthorizationComponentProtocol;

import evcharging.sessions.EVChargingSessionsComponent;

import app.errors.Marker;

public final class EVChargingPolicyAuthorizationComponent_Factory implements e_2 {

    private final e_2 evChargingSessionsComponentProvider;

    private final e_2 locationAuthorizationComponentProvider;

    /**
     * Named as an error handler but typed as Marker; get casts its value to app.errors.Marker.
     */
    private final e_2 errorHandlerProvider;

    /**
     * Supplies the Android Context, the only platform-typed dependency; whichever Context the
     * provider returns is passed straight through.
     */
    private final e_2 contextProvider;

    private EVChargingPolicyAuthorizationComponent_Factory(
            e_2 evChargingSessionsComponentProvider,
            e_2 locationAuthorizationComponentProvider,
            e_2 errorHandlerProvider,
            e_2 contextProvider
    ) {
        this.evChargingSessionsComponentProvider = evChargingSessionsComponentProvider;
        this.locationAuthorizationComponentProvider = locationAuthorizationComponentProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public EVChargingPolicyAuthorizationComponent get() {
        // Each provider is read once per get call, in constructor-parameter order, and a value of
        // the wrong type throws ClassCastException at this point.
        return newInstance(
                (EVChargingSessionsComponent) evChargingSessionsComponentProvider.get(),
                (EVChargingLocationAuthorizationComponentProtocol) locationAuthorizationComponentProvider.get(),
                (Marker) errorHandlerProvider.get(),
                (Context) contextProvider.get()
        );
    }

    public static EVChargingPolicyAuthorizationComponent_Factory create(e_2 evChargingSessionsComponentProvider, e_2 locationAuthorizationComponentProvider, e_2 errorHandlerProvider, e_2 contextProvider) {
        return new EVChargingPolicyAuthorizationComponent_Factory(evChargingSessionsComponentProvider, locationAuthorizationComponentProvider, errorHandlerProvider, contextProvider);
    }

    public static EVChargingPolicyAuthorizationComponent newInstance(EVChargingSessionsComponent evChargingSessionsComponent, EVChargingLocationAuthorizationComponentProtocol locationAuthorizationComponent, Marker errorHandler, Context context) {
        return new EVChargingPolicyAuthorizationComponent(evChargingSessionsComponent, locationAuthorizationComponent, errorHandler, context);
    }
}
