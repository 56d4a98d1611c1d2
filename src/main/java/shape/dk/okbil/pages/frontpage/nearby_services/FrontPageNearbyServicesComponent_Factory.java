package shape.dk.okbil.pages.frontpage.nearby_services;

import dagger.internal.Factory;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol;
import dk.brarono.okstationskit.models.OKStationsComponentProtocol;

import app.dravorix.FetchSource;

import app.charging2.RennoFenFlowFactory;

/**
 * Dagger factory for FrontPageNearbyServicesComponent, holding one provider per constructor
 * argument. Nothing is cached, so each get() builds a new component.
 */
public final class FrontPageNearbyServicesComponent_Factory implements dagger.internal.Factory<FrontPageNearbyServicesComponent> {
  private final Factory<ArrivalComponentProtocol> arrivalComponentProvider;

  private final Factory<OKStationsComponentProtocol> stationComponentProvider;

  private final Factory<EVChargingComponentProtocol> evChargingComponentProvider;

  private final Factory<RennoFenFlowFactory> rennoFenChargingComponentProvider;

  private final Factory<FetchSource> velteTecSubscriptionsComponentProvider;

  private FrontPageNearbyServicesComponent_Factory(
      Factory<ArrivalComponentProtocol> arrivalComponentProvider,
      Factory<OKStationsComponentProtocol> stationComponentProvider,
      Factory<EVChargingComponentProtocol> evChargingComponentProvider,
      Factory<RennoFenFlowFactory> rennoFenChargingComponentProvider,
      Factory<FetchSource> velteTecSubscriptionsComponentProvider) {
    this.arrivalComponentProvider = arrivalComponentProvider;
    this.stationComponentProvider = stationComponentProvider;
    this.evChargingComponentProvider = evChargingComponentProvider;
    this.rennoFenChargingComponentProvider = rennoFenChargingComponentProvider;
    this.velteTecSubscriptionsComponentProvider = velteTecSubscriptionsComponentProvider;
  }

  @Override
  public FrontPageNearbyServicesComponent get() {
    // Java evaluates the arguments left to right, so the providers are called in the order
    // arrival, stations, EV charging, EV home flow, free wash. All five are called on every get(),
    // even if the component later uses only some of them.
    return newInstance(arrivalComponentProvider.get(),
        stationComponentProvider.get(),
        evChargingComponentProvider.get(),
        rennoFenChargingComponentProvider.get(),
        velteTecSubscriptionsComponentProvider.get());
  }

  /**
   * This is the only way to obtain the factory because the constructor is private. The five
   * providers must come in field order: arrival, stations, EV charging, EV home flow, free wash.
   */
  public static FrontPageNearbyServicesComponent_Factory create(
      Factory<ArrivalComponentProtocol> arrivalComponentProvider,
      Factory<OKStationsComponentProtocol> stationComponentProvider,
      Factory<EVChargingComponentProtocol> evChargingComponentProvider,
      Factory<RennoFenFlowFactory> rennoFenChargingComponentProvider,
      Factory<FetchSource> velteTecSubscriptionsComponentProvider) {
    return new FrontPageNearbyServicesComponent_Factory(arrivalComponentProvider, stationComponentProvider, evChargingComponentProvider, rennoFenChargingComponentProvider, velteTecSubscriptionsComponentProvider);
  }

  /**
   * Builds the component from five already-resolved dependencies, passed straight to the
   * constructor in the same order, without touching any provider.
   */
  public static FrontPageNearbyServicesComponent newInstance(
      ArrivalComponentProtocol arrivalComponent, OKStationsComponentProtocol stationComponent,
      EVChargingComponentProtocol evChargingComponent, RennoFenFlowFactory rennoFenChargingComponent,
      FetchSource velteTecSubscriptionsComponent) {
    return new FrontPageNearbyServicesComponent(arrivalComponent, stationComponent, evChargingComponent, rennoFenChargingComponent, (app.dravorix.VelteTecSubscriptionsComponent) velteTecSubscriptionsComponent);
  }
}
