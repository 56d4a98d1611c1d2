/*
 * Builds a PaymentMethodDeletePermissionComponent from a ParkingSessionsComponentProtocol and an
 * EVChargingSessionsComponent. create stores the two e_2 providers, and get() reads both on each
 * call, parking first, and forwards them to newInstance. newInstance calls the component's
 * constructor, so every get() returns a new component. Callers that already hold both session
 * components can call newInstance directly.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_method_details;

import dagger.internal.e_2;

import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol;

import evcharging.sessions.EVChargingSessionsComponent;

public final class PaymentMethodDeletePermissionComponent_Factory implements e_2 {
  private final e_2 parkingSessionsComponentProvider;

  private final e_2 evChargingSessionsComponentProvider;

  private PaymentMethodDeletePermissionComponent_Factory(
      e_2 parkingSessionsComponentProvider,
      e_2 evChargingSessionsComponentProvider) {
    this.parkingSessionsComponentProvider = parkingSessionsComponentProvider;
    this.evChargingSessionsComponentProvider = evChargingSessionsComponentProvider;
  }

  public static PaymentMethodDeletePermissionComponent_Factory create(
      e_2 parkingSessionsComponentProvider,
      e_2 evChargingSessionsComponentProvider) {
    return new PaymentMethodDeletePermissionComponent_Factory(parkingSessionsComponentProvider, evChargingSessionsComponentProvider);
  }

  public static PaymentMethodDeletePermissionComponent newInstance(
      ParkingSessionsComponentProtocol parkingSessionsComponent,
      EVChargingSessionsComponent evChargingSessionsComponent) {
    return new PaymentMethodDeletePermissionComponent(parkingSessionsComponent, evChargingSessionsComponent);
  }

  @Override
  public PaymentMethodDeletePermissionComponent get() {
    // A provider that yields an object of another type fails at the cast with ClassCastException
    // before the component is constructed.
    return newInstance((ParkingSessionsComponentProtocol) parkingSessionsComponentProvider.get(), (EVChargingSessionsComponent) evChargingSessionsComponentProvider.get());
  }
}
