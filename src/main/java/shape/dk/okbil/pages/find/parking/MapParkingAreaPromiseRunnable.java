/*
 * Carries one parking area, a Promise and a boolean into a Runnable, so a deselect or select step
 * can run later with the values captured at construction. The selector decides which of the two
 * MapParkingViewModel steps receives them.
 */
package shape.dk.okbil.pages.find.parking;

import dk.brarono.componentkit3.Promise;
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

public final class MapParkingAreaPromiseRunnable implements Runnable {
  public final int classId;

  public final ParkingAreaProtocol parkingArea;

  public final MapParkingViewModel viewModel;

  /**
   * Passed through unchanged as the last argument of whichever step runs; this class never reads
   * it.
   */
  public final boolean flag;

  public final Promise promise;

  public MapParkingAreaPromiseRunnable(MapParkingViewModel mapParkingViewModel,
      ParkingAreaProtocol parkingAreaProtocol, Promise promise, boolean flag, int classId) {
    this.classId = classId;
    this.viewModel = mapParkingViewModel;
    this.parkingArea = parkingAreaProtocol;
    this.promise = promise;
    this.flag = flag;
  }

  @Override
  public final void run() {
    switch (this.classId) {
      case 0:
        Promise deselectPromise = this.promise;
        boolean deselectFlag = this.flag;
        MapParkingViewModel.runDeselectedParkingArea(this.viewModel, this.parkingArea, deselectPromise, deselectFlag);
        return;
      // Selector 0 deselects, and every other value selects, so an unexpected selector ends up
      // selecting the area.
      default:
        Promise selectPromise = this.promise;
        boolean selectFlag = this.flag;
        MapParkingViewModel.runSelectedParkingArea(this.viewModel, this.parkingArea, selectPromise, selectFlag);
        return;
    }
  }
}
