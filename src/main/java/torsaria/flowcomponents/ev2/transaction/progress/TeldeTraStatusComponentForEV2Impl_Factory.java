/*
 * Single-input factory for TeldeTraStatusComponentForEV2Impl: create stores one provider, and
 * newInstance lets callers that already hold an EVChargingSessionsComponent skip the provider.
 */
package torsaria.flowcomponents.ev2.transaction.progress;

import dagger.internal.e_2;

import evcharging.sessions.EVChargingSessionsComponent;

/**
 * Each get reads the sessions component from its provider and wraps it in a new
 * TeldeTraStatusComponentForEV2Impl.
 */
public final class TeldeTraStatusComponentForEV2Impl_Factory implements e_2 {
  private final e_2 evChargingSessionsComponentProvider;

  private TeldeTraStatusComponentForEV2Impl_Factory(
      e_2 evChargingSessionsComponentProvider) {
    this.evChargingSessionsComponentProvider = evChargingSessionsComponentProvider;
  }

  @Override
  public TeldeTraStatusComponentForEV2Impl get() {
    // The sessions component is fetched anew on every call, so the value passed on is whatever the
    // provider returns at that moment. A result of another type throws ClassCastException.
    return newInstance((EVChargingSessionsComponent) evChargingSessionsComponentProvider.get());
  }

  public static TeldeTraStatusComponentForEV2Impl_Factory create(
      e_2 evChargingSessionsComponentProvider) {
    return new TeldeTraStatusComponentForEV2Impl_Factory(evChargingSessionsComponentProvider);
  }

  public static TeldeTraStatusComponentForEV2Impl newInstance(
      EVChargingSessionsComponent evChargingSessionsComponent) {
    return new TeldeTraStatusComponentForEV2Impl(evChargingSessionsComponent);
  }
}
