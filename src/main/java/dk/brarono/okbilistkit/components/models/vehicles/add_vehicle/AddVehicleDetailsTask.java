/*
 * Runs one of three AddVehicleDetailsProvider steps chosen by an int: 0 calls addingVehicleNow, 1
 * calls searchingNow, and any other value, for example 2 or -1, calls setupNow.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle;

public final class AddVehicleDetailsTask implements Runnable {
  public final int kind;

  public final AddVehicleDetailsProvider provider;

  public AddVehicleDetailsTask(AddVehicleDetailsProvider provider, int kind) {
    this.kind = kind;
    this.provider = provider;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        provider.addingVehicleNow();
        return;
      }
      case 1: {
        provider.searchingNow();
        return;
      }
      default: {
        provider.setupNow();
        break;
      }
    }
  }
}
