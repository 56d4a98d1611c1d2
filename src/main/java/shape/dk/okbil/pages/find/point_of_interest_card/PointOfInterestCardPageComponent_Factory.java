/*
 * Assembles a PointOfInterestCardPageComponent from eight providers. create stores them, and each
 * get reads every provider once, casts the values and passes them in a fixed order to newInstance,
 * which forwards them unchanged to the component's constructor. Nothing is cached, so every get
 * call yields a new component and calls each provider afresh. Only the position of each argument
 * to create ties a provider to a slot. Callers must therefore keep create's argument order in step
 * with newInstance's parameter order.
 */
package shape.dk.okbil.pages.find.point_of_interest_card;

import dagger.internal.e_2;

import app.location.LocationNavigator;
import app.map.LocationRepository;
import pointofinterest.PointOfInterestCardModeComponentProtocol;
import app.station.purchase.StationPurchaseComponent;

import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsComponentProtocol;
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol;

public final class PointOfInterestCardPageComponent_Factory implements e_2 {
    /**
     * The fields are declared alphabetically, but only the order of the constructor parameters
     * matters.
     */
    private final e_2 chargingLocCompProvider;
    private final e_2 chargingLocationMapSelectionStateComponentProvider;
    private final e_2 evChargingFlowCreatorComponentProvider;
    private final e_2 evChargingMapPageComponentProvider;
    private final e_2 pointOfInterestCardModeComponentProvider;
    private final e_2 pointOfInterestCardRouteComponentProvider;
    private final e_2 stationMapSelectionStateComponentProvider;
    private final e_2 stationPurchaseFlowCreatorComponentProvider;

    /**
     * The constructor is private, so create is the only way in. It only stores references and
     * calls no provider.
     */
    private PointOfInterestCardPageComponent_Factory(e_2 pointOfInterestCardModeComponentProvider, e_2 pointOfInterestCardRouteComponentProvider, e_2 stationMapSelectionStateComponentProvider, e_2 chargingLocationMapSelectionStateComponentProvider, e_2 evChargingFlowCreatorComponentProvider, e_2 evChargingMapPageComponentProvider, e_2 stationPurchaseFlowCreatorComponentProvider, e_2 chargingLocCompProvider) {
        this.pointOfInterestCardModeComponentProvider = pointOfInterestCardModeComponentProvider;
        this.pointOfInterestCardRouteComponentProvider = pointOfInterestCardRouteComponentProvider;
        this.stationMapSelectionStateComponentProvider = stationMapSelectionStateComponentProvider;
        this.chargingLocationMapSelectionStateComponentProvider = chargingLocationMapSelectionStateComponentProvider;
        this.evChargingFlowCreatorComponentProvider = evChargingFlowCreatorComponentProvider;
        this.evChargingMapPageComponentProvider = evChargingMapPageComponentProvider;
        this.stationPurchaseFlowCreatorComponentProvider = stationPurchaseFlowCreatorComponentProvider;
        this.chargingLocCompProvider = chargingLocCompProvider;
    }

    /**
     * All eight parameters share the type e_2. Passing two of them in swapped order still compiles
     * and only fails later, at get, when a cast meets a value of the wrong type.
     */
    public static PointOfInterestCardPageComponent_Factory create(e_2 pointOfInterestCardModeComponentProvider, e_2 pointOfInterestCardRouteComponentProvider, e_2 stationMapSelectionStateComponentProvider, e_2 chargingLocationMapSelectionStateComponentProvider, e_2 evChargingFlowCreatorComponentProvider, e_2 evChargingMapPageComponentProvider, e_2 stationPurchaseFlowCreatorComponentProvider, e_2 chargingLocCompProvider) {
        return new PointOfInterestCardPageComponent_Factory(pointOfInterestCardModeComponentProvider, pointOfInterestCardRouteComponentProvider, stationMapSelectionStateComponentProvider, chargingLocationMapSelectionStateComponentProvider, evChargingFlowCreatorComponentProvider, evChargingMapPageComponentProvider, stationPurchaseFlowCreatorComponentProvider, chargingLocCompProvider);
    }

    /**
     * Usable directly with ready-made dependencies, which skips providers and casts. The values go
     * on unchanged and in the same order.
     */
    public static PointOfInterestCardPageComponent newInstance(PointOfInterestCardModeComponentProtocol pointOfInterestMode, LocationRepository locationRepository, OKStationMapSelectionStateComponentProtocol oKStationMapSelectionStateComponentProtocol, EVChargingLocationMapSelectionStateComponentProtocol eVChargingLocationMapSelectionStateComponentProtocol, LocationNavigator locationNavigator, EVChargingMapPageComponentProtocol eVChargingMapPageComponentProtocol, StationPurchaseComponent stationPurchaseComponent, EVChargingLocationsComponentProtocol eVChargingLocationsComponentProtocol) {
        return new PointOfInterestCardPageComponent(pointOfInterestMode, locationRepository, oKStationMapSelectionStateComponentProtocol, eVChargingLocationMapSelectionStateComponentProtocol, locationNavigator, eVChargingMapPageComponentProtocol, stationPurchaseComponent, eVChargingLocationsComponentProtocol);
    }

    /**
     * Java evaluates arguments left to right, so the providers are asked in slot order, from the
     * mode provider through the charging locations provider. An exception from any of them ends
     * the call before any component is built.
     */
    @Override
    public PointOfInterestCardPageComponent get() {
        // Slot to type, as cast here: the mode provider gives the PointOfInterestCardModeComponentProtocol and the
        // route provider the LocationRepository. The EV charging flow creator provider gives the
        // LocationNavigator, and the station purchase flow creator provider the
        // StationPurchaseComponent. The other four give the types their names suggest.
        return newInstance((PointOfInterestCardModeComponentProtocol) this.pointOfInterestCardModeComponentProvider.get(), (LocationRepository) this.pointOfInterestCardRouteComponentProvider.get(), (OKStationMapSelectionStateComponentProtocol) this.stationMapSelectionStateComponentProvider.get(), (EVChargingLocationMapSelectionStateComponentProtocol) this.chargingLocationMapSelectionStateComponentProvider.get(), (LocationNavigator) this.evChargingFlowCreatorComponentProvider.get(), (EVChargingMapPageComponentProtocol) this.evChargingMapPageComponentProvider.get(), (StationPurchaseComponent) this.stationPurchaseFlowCreatorComponentProvider.get(), (EVChargingLocationsComponentProtocol) this.chargingLocCompProvider.get());
    }
}
