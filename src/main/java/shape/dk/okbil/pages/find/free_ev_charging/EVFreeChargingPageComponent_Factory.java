/*
 * Assembles EVFreeChargingPageComponent from three dependencies: a free-charging status component,
 * a start-request component and a stop-request component. create() captures one provider for each.
 * get() resolves all three on every call and passes them to newInstance(), which hands them to the
 * page component constructor in the same order.
 */
package shape.dk.okbil.pages.find.free_ev_charging;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.free_ev_charging.EVFreeChargingStatusComponentProtocol;

import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol;

public final class EVFreeChargingPageComponent_Factory implements Provider<EVFreeChargingPageComponent> {
  private final Provider<EVFreeChargingStatusComponentProtocol> freeChargingSessionStatusProvider;

  private final Provider<EVFreeChargingStartRequestInterface> freeChargingRequestComponentProvider;

  private final Provider<EVChargingStopRequestComponentProtocol> evChargingStopRequestComponentProvider;

  private EVFreeChargingPageComponent_Factory(
      Provider<EVFreeChargingStatusComponentProtocol> freeChargingSessionStatusProvider,
      Provider<EVFreeChargingStartRequestInterface> freeChargingRequestComponentProvider,
      Provider<EVChargingStopRequestComponentProtocol> evChargingStopRequestComponentProvider) {
    this.freeChargingSessionStatusProvider = freeChargingSessionStatusProvider;
    this.freeChargingRequestComponentProvider = freeChargingRequestComponentProvider;
    this.evChargingStopRequestComponentProvider = evChargingStopRequestComponentProvider;
  }

  @Override
  public EVFreeChargingPageComponent get() {
    // Arguments are evaluated left to right, so the status provider is resolved first, then the
    // start-request provider, then the stop-request provider; if any of them throws, the later
    // ones are not called and no page component is built.
    return newInstance(freeChargingSessionStatusProvider.get(), freeChargingRequestComponentProvider.get(), evChargingStopRequestComponentProvider.get());
  }

  public static EVFreeChargingPageComponent_Factory create(
      Provider<EVFreeChargingStatusComponentProtocol> freeChargingSessionStatusProvider,
      Provider<EVFreeChargingStartRequestInterface> freeChargingRequestComponentProvider,
      Provider<EVChargingStopRequestComponentProtocol> evChargingStopRequestComponentProvider) {
    return new EVFreeChargingPageComponent_Factory(freeChargingSessionStatusProvider, freeChargingRequestComponentProvider, evChargingStopRequestComponentProvider);
  }

  /**
   * The three parameter types are all different, so passing arguments in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public static EVFreeChargingPageComponent newInstance(
      EVFreeChargingStatusComponentProtocol freeChargingSessionStatus,
      EVFreeChargingStartRequestInterface freeChargingRequestComponent,
      EVChargingStopRequestComponentProtocol evChargingStopRequestComponent) {
    return new EVFreeChargingPageComponent(freeChargingSessionStatus, freeChargingRequestComponent, evChargingStopRequestComponent);
  }
}
