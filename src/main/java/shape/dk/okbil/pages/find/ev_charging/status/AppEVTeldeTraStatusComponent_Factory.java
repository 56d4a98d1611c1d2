/*
 * Builds AppEVTeldeTraStatusComponent on top of an EVChargingSessionsComponent: create() keeps a
 * provider for that dependency, and get() resolves it and passes it to newInstance().
 */
package shape.dk.okbil.pages.find.ev_charging.status;

import dagger.internal.Provider;

import evcharging.sessions.EVChargingSessionsComponent;

public final class AppEVTeldeTraStatusComponent_Factory implements Provider<AppEVTeldeTraStatusComponent> {
  private final Provider<EVChargingSessionsComponent> evChargingSessionsComponentProvider;

  private AppEVTeldeTraStatusComponent_Factory(
      Provider<EVChargingSessionsComponent> evChargingSessionsComponentProvider) {
    this.evChargingSessionsComponentProvider = evChargingSessionsComponentProvider;
  }

  @Override
  public AppEVTeldeTraStatusComponent get() {
    // Each get() looks up the EVChargingSessionsComponent again, so whether two status components
    // share one sessions component depends only on how that provider is scoped.
    return newInstance(evChargingSessionsComponentProvider.get());
  }

  public static AppEVTeldeTraStatusComponent_Factory create(
      Provider<EVChargingSessionsComponent> evChargingSessionsComponentProvider) {
    return new AppEVTeldeTraStatusComponent_Factory(evChargingSessionsComponentProvider);
  }

  public static AppEVTeldeTraStatusComponent newInstance(
      EVChargingSessionsComponent evChargingSessionsComponent) {
    return new AppEVTeldeTraStatusComponent(evChargingSessionsComponent);
  }
}
