/*
 * Wraps four MapParkingViewModel callbacks as Runnable tasks: the constructor stores the view
 * model and a selector, and run forwards to the static method that the selector picks.
 */
package shape.dk.okbil.pages.find.parking;

public final class MapParkingActionRunnable implements Runnable {
  public final int classId;

  public final MapParkingViewModel viewModel;

  public MapParkingActionRunnable(MapParkingViewModel mapParkingViewModel, int classId) {
    this.classId = classId;
    this.viewModel = mapParkingViewModel;
  }

  @Override
  public final void run() {
    switch (this.classId) {
      case 0:
        MapParkingViewModel.runErrorLoadingParkingAreas(this.viewModel);
        return;
      case 1:
        MapParkingViewModel.runOnCameraMoved(this.viewModel);
        return;
      case 2:
        MapParkingViewModel.runMapLoadedAndReadyForDisplayingParkingAreas(this.viewModel);
        return;
      // Any selector other than 0, 1 or 2, negative values included, runs the address-click
      // handler.
      default:
        MapParkingViewModel.runOnAddressClick(this.viewModel);
        return;
    }
  }
}
