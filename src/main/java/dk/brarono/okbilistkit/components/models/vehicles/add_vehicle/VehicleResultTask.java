/*
 * Runs one of two AddVehicleDetailsProvider callbacks on a stored search result and promise,
 * chosen by an int: 0 calls vehicleDetailsNow, and every other value, such as 1, calls
 * vehicleNotFoundNow.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle;

import dk.brarono.componentkit3.Promise;

public final class VehicleResultTask implements Runnable {
  public final int kind;

  public final AddVehicleDetailsProvider provider;

  /**
   * Passed as is to either callback. Neither the result nor the promise is checked for null here.
   */
  public final VehicleSearchResult result;

  public final Promise promise;

  public VehicleResultTask(AddVehicleDetailsProvider provider, VehicleSearchResult result,
      Promise promise, int kind) {
    this.kind = kind;
    this.provider = provider;
    this.result = result;
    this.promise = promise;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        provider.vehicleDetailsNow(result, promise);
        return;
      }
      default: {
        provider.vehicleNotFoundNow(result, promise);
        break;
      }
    }
  }
}
