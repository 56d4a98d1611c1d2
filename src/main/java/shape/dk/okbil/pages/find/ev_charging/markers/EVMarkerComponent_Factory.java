/*
 * Builds EVMarkerComponent instances from two dependency holders fixed by create. Each get() pulls
 * the EVChargingComponentProtocol value and then the DebugFeatureFlags value, in that order, and
 * passes them to newInstance. Callers that already hold both values can call newInstance directly.
 */
package shape.dk.okbil.pages.find.ev_charging.markers;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

import app.bindings.DebugFeatureFlags;

public final class EVMarkerComponent_Factory implements e_2 {
  private final e_2 evChargingComponentProvider;

  /**
   * Although it is named for roaming feature availability, get() casts this holder's value to
   * DebugFeatureFlags.
   */
  private final e_2 roamingFeatureAvailabilityProvider;

  private EVMarkerComponent_Factory(e_2 evChargingComponentProvider,
      e_2 roamingFeatureAvailabilityProvider) {
    this.evChargingComponentProvider = evChargingComponentProvider;
    this.roamingFeatureAvailabilityProvider = roamingFeatureAvailabilityProvider;
  }

  @Override
  public EVMarkerComponent get() {
    // Each call builds a new component, and neither value is kept by this factory.
    return newInstance((EVChargingComponentProtocol) evChargingComponentProvider.get(),
        (DebugFeatureFlags) roamingFeatureAvailabilityProvider.get());
  }

  public static EVMarkerComponent_Factory create(
      e_2 evChargingComponentProvider,
      e_2 roamingFeatureAvailabilityProvider) {
    return new EVMarkerComponent_Factory(evChargingComponentProvider, roamingFeatureAvailabilityProvider);
  }

  public static EVMarkerComponent newInstance(EVChargingComponentProtocol evChargingComponent, DebugFeatureFlags roamingFeatureAvailability) {
    return new EVMarkerComponent(evChargingComponent, roamingFeatureAvailability);
  }
}
