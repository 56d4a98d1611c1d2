/*
 * Defers one of two calls on a VehicleConfirmProviderComponent, each taking the stored Promise,
 * until run() is invoked.
 */
package torsaria.flowcomponents.parking.confirm;

import dk.brarono.componentkit3.Promise;

public final class VehicleConfirmRunnable implements Runnable {

  // Selects which of the two wrapped bodies run() executes.
  public final int kind;

  public final VehicleConfirmProviderComponent component;

  public final Promise promise;

  public VehicleConfirmRunnable(VehicleConfirmProviderComponent vehicleConfirmProviderComponent, Promise promise, int kind) {
    this.kind = kind;
    this.component = vehicleConfirmProviderComponent;
    this.promise = promise;
  }

  @Override
  public final void run() {
    // Only kind 0 selects dispatchObserveVehicle; any other value, such as 1 or 7, falls through
    // to dispatchVehicle.
    switch (this.kind) {
      case 0:
        this.component.dispatchObserveVehicle(this.promise);
        return;
      default:
        this.component.dispatchVehicle(this.promise);
        return;
    }
  }
}
