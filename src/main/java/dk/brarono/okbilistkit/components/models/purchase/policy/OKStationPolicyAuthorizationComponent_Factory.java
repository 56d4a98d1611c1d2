/*
 * Creates OKStationPolicyAuthorizationComponent objects from three providers: a station
 * transaction component, a station location authorization component and a Marker error handler.
 * create stores the providers, and get resolves all three on each call, casts them and passes them
 * through newInstance to the constructor in that order.
 */
package dk.brarono.okbilistkit.components.models.purchase.policy;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.purchase.policy.location_authorization.OKStationLocationAuthorizationComponentProtocol;
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionComponentProtocol;

import app.errors.Marker;

public final class OKStationPolicyAuthorizationComponent_Factory implements e_2 {

    /**
     * Resolved to StationTransactionComponentProtocol; this becomes the first constructor
     * argument.
     */
    private final e_2 transactionComponentProvider;

    private final e_2 locationAuthorizationComponentProvider;

    private final e_2 errorHandlerProvider;

    private OKStationPolicyAuthorizationComponent_Factory(
            e_2 transactionComponentProvider,
            e_2 locationAuthorizationComponentProvider,
            e_2 errorHandlerProvider
    ) {
        this.transactionComponentProvider = transactionComponentProvider;
        this.locationAuthorizationComponentProvider = locationAuthorizationComponentProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public OKStationPolicyAuthorizationComponent get() {
        // No sessions component or Context is needed here; the transaction component takes the
        // first slot instead.
        return newInstance(
                (StationTransactionComponentProtocol) transactionComponentProvider.get(),
                (OKStationLocationAuthorizationComponentProtocol) locationAuthorizationComponentProvider.get(),
                (Marker) errorHandlerProvider.get()
        );
    }

    public static OKStationPolicyAuthorizationComponent_Factory create(e_2 transactionComponentProvider, e_2 locationAuthorizationComponentProvider, e_2 errorHandlerProvider) {
        return new OKStationPolicyAuthorizationComponent_Factory(transactionComponentProvider, locationAuthorizationComponentProvider, errorHandlerProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build the component without any
     * providers.
     */
    public static OKStationPolicyAuthorizationComponent newInstance(StationTransactionComponentProtocol transactionComponent, OKStationLocationAuthorizationComponentProtocol locationAuthorizationComponent, Marker errorHandler) {
        return new OKStationPolicyAuthorizationComponent(transactionComponent, locationAuthorizationComponent, errorHandler);
    }
}
