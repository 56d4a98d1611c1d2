/*
 * Defers one of three list-based MapParkingViewModel steps (the multi-area selection popup,
 * showing vehicles, showing areas). The constructor captures the view model, a Promise and a List,
 * and run passes them to the step that the selector picks.
 */
package shape.dk.okbil.pages.find.parking;

import dk.brarono.componentkit3.Promise;

import java.util.List;

public final class MapParkingPromiseListRunnable implements Runnable {
  public final int classId;

  public final List list;

  public final MapParkingViewModel viewModel;

  public final Promise promise;

  public MapParkingPromiseListRunnable(MapParkingViewModel mapParkingViewModel,
      Promise promise, List list, int classId) {
    this.classId = classId;
    this.viewModel = mapParkingViewModel;
    this.list = list;
    this.promise = promise;
  }

  /**
   * Fixes the selector at 0, so instances built this way always open the multiple-area selection
   * popup.
   */
  public MapParkingPromiseListRunnable(MapParkingViewModel mapParkingViewModel, Promise promise,
      List list) {
    this.classId = 0;
    this.viewModel = mapParkingViewModel;
    this.list = list;
    this.promise = promise;
  }

  @Override
  public final void run() {
    switch (this.classId) {
      case 0:
        // The List is not checked or copied here, so the popup gets the same list object that was
        // passed to the constructor.
        List selectableAreas = this.list;
        Promise selectionPromise = this.promise;
        MapParkingViewModel.runShowMultipleParkingAreaSelectionPopup(this.viewModel, selectionPromise, selectableAreas);
        return;
      case 1:
        Promise vehiclesPromise = this.promise;
        List vehicles = this.list;
        MapParkingViewModel.runShowParkingVehicles(this.viewModel, vehiclesPromise, vehicles);
        return;
      // Any selector other than 0 or 1 shows parking areas.
      default:
        Promise areasPromise = this.promise;
        List areas = this.list;
        MapParkingViewModel.runShowParkingAreas(this.viewModel, areasPromise, areas);
        return;
    }
  }
}
