/*
 * Produces VehicleDeletePermissionComponent instances. create wraps one provider, and each get
 * call fetches a ParkingSessionsComponentProtocol from it and hands it to newInstance, which calls
 * the component's constructor.
 */
package dk.brarono.okbilistkit.components.models.device.vehicles;

import dagger.internal.e_2;

import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol;

public final class VehicleDeletePermissionComponent_Factory implements e_2 {
  private final e_2 parkingSessionsComponentProvider;

  private VehicleDeletePermissionComponent_Factory(
      e_2 parkingSessionsComponentProvider) {
    this.parkingSessionsComponentProvider = parkingSessionsComponentProvider;
  }

  public static VehicleDeletePermissionComponent_Factory create(
      e_2 parkingSessionsComponentProvider) {
    return new VehicleDeletePermissionComponent_Factory(parkingSessionsComponentProvider);
  }

  public static VehicleDeletePermissionComponent newInstance(
      ParkingSessionsComponentProtocol parkingSessionsComponent) {
    return new VehicleDeletePermissionComponent(parkingSessionsComponent);
  }

  @Override
  public VehicleDeletePermissionComponent get() {
    // The provider's value is cast before use, so a provider of another type throws
    // ClassCastException here; each call yields a new component.
    return newInstance((ParkingSessionsComponentProtocol) parkingSessionsComponentProvider.get());
  }
}
