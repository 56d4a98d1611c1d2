/*
 * Packs ten MapParkingViewModel steps into one Runnable. Nine of them take a Promise, and
 * runReadyWith takes an ArrayList. The payload holds whichever object the constructor received,
 * and run casts it to the type that the selected step expects.
 */
package shape.dk.okbil.pages.find.parking;

import dk.brarono.componentkit3.Promise;

import java.util.ArrayList;

public final class MapParkingPromiseRunnable implements Runnable {
  public final int classId;

  public final MapParkingViewModel viewModel;

  /**
   * Holds a Promise when built through the three-argument constructor and an ArrayList when built
   * through the list constructor, so the selector and the payload type must agree.
   */
  public final Object payload;

  public MapParkingPromiseRunnable(MapParkingViewModel mapParkingViewModel,
      Promise promise, int classId) {
    this.classId = classId;
    this.viewModel = mapParkingViewModel;
    this.payload = promise;
  }

  /**
   * Pins the selector to 9, which falls to the default branch, so a list given here always reaches
   * runReadyWith.
   */
  public MapParkingPromiseRunnable(ArrayList arrayList, MapParkingViewModel mapParkingViewModel) {
    this.classId = 9;
    this.payload = arrayList;
    this.viewModel = mapParkingViewModel;
  }

  @Override
  public final void run() {
    // Selectors 0 through 8 cast the payload to Promise. A Promise built with selector 9 or higher
    // would reach the ArrayList cast in the default branch and throw ClassCastException.
    switch (this.classId) {
      case 0:
        MapParkingViewModel.runHideParkingVehicles(this.viewModel, (Promise) this.payload);
        return;
      case 1:
        MapParkingViewModel.runDoCheckParkingPinPlacementIfNeeded(this.viewModel, (Promise) this.payload);
        return;
      case 2:
        MapParkingViewModel.runHideParkingAreas(this.viewModel, (Promise) this.payload);
        return;
      case 3:
        MapParkingViewModel.runHideParkingInfoCard(this.viewModel, (Promise) this.payload);
        return;
      case 4:
        MapParkingViewModel.runShowParkingPin(this.viewModel, (Promise) this.payload);
        return;
      case 5:
        MapParkingViewModel.runClearParkingInfoCards(this.viewModel, (Promise) this.payload);
        return;
      case 6:
        MapParkingViewModel.runHideParkingPin(this.viewModel, (Promise) this.payload);
        return;
      case 7:
        MapParkingViewModel.runRefresh(this.viewModel, (Promise) this.payload);
        return;
      case 8:
        MapParkingViewModel.runShowParkingInfoCard(this.viewModel, (Promise) this.payload);
        return;
      default:
        MapParkingViewModel.runReadyWith((ArrayList) this.payload, this.viewModel);
        return;
    }
  }
}
