/*
 * Builds ProcessIndicatorComponent instances from four dependency providers. create stores the
 * providers in a new factory. Each call to get asks every provider for a value, casts it to the
 * matching constructor parameter type and passes the four values in a fixed order to newInstance,
 * which calls the constructor directly. Code that already holds the dependencies can call
 * newInstance without going through a factory.
 */
package dk.brarono.okbilistkit.components.models.process_indicator;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriberProtocol;
import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

import evcharging.sessions.EVChargingSessionsComponent;

public final class ProcessIndicatorComponent_Factory implements e_2 {

    /**
     * Its get result is cast to StationActivityLedgerSubscriberProtocol, so a provider yielding
     * another type fails with ClassCastException only when get runs, not when create is called.
     */
    private final e_2 stationActivityLedgerSubscriberProvider;

    private final e_2 stationComponentProvider;

    private final e_2 evChargingComponentProvider;

    private final e_2 evChargingSessionsComponentProvider;

    private ProcessIndicatorComponent_Factory(
            e_2 stationActivityLedgerSubscriberProvider,
            e_2 stationComponentProvider,
            e_2 evChargingComponentProvider,
            e_2 evChargingSessionsComponentProvider
    ) {
        this.stationActivityLedgerSubscriberProvider = stationActivityLedgerSubscriberProvider;
        this.stationComponentProvider = stationComponentProvider;
        this.evChargingComponentProvider = evChargingComponentProvider;
        this.evChargingSessionsComponentProvider = evChargingSessionsComponentProvider;
    }

    @Override
    public ProcessIndicatorComponent get() {
        // Providers are queried in argument order on every call, ledger subscriber first and
        // sessions component last. Nothing is cached here, so whether two calls share objects
        // depends only on the providers.
        return newInstance(
                (StationActivityLedgerSubscriberProtocol) stationActivityLedgerSubscriberProvider.get(),
                (OKStationsComponentProtocol) stationComponentProvider.get(),
                (EVChargingComponentProtocol) evChargingComponentProvider.get(),
                (EVChargingSessionsComponent) evChargingSessionsComponentProvider.get()
        );
    }

    /**
     * No null checks are made, so a null provider only shows up later as a NullPointerException
     * inside get.
     */
    public static ProcessIndicatorComponent_Factory create(e_2 stationActivityLedgerSubscriberProvider, e_2 stationComponentProvider, e_2 evChargingComponentProvider, e_2 evChargingSessionsComponentProvider) {
        return new ProcessIndicatorComponent_Factory(stationActivityLedgerSubscriberProvider, stationComponentProvider, evChargingComponentProvider, evChargingSessionsComponentProvider);
    }

    public static ProcessIndicatorComponent newInstance(StationActivityLedgerSubscriberProtocol stationActivityLedgerSubscriber, OKStationsComponentProtocol stationComponent, EVChargingComponentProtocol evChargingComponent, EVChargingSessionsComponent evChargingSessionsComponent) {
        return new ProcessIndicatorComponent(stationActivityLedgerSubscriber, stationComponent, evChargingComponent, evChargingSessionsComponent);
    }
}
