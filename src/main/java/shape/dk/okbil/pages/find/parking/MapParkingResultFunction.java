/*
 * Adapts two MapParkingViewModel handlers to Kotlin's Function1 so they can be passed where a
 * one-argument lambda is expected. The selector picks the handler, and the argument is cast to
 * that handler's type.
 */
package shape.dk.okbil.pages.find.parking;

import dk.brarono.parkingkit.components.areas.ParkingAreasObservingResult;
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapParkingResultFunction implements Function1 {
  public final int classId;

  public final MapParkingViewModel viewModel;

  public MapParkingResultFunction(MapParkingViewModel mapParkingViewModel, int classId) {
    this.classId = classId;
    this.viewModel = mapParkingViewModel;
  }

  /**
   * Always returns Unit.INSTANCE, which is what Kotlin expects from a lambda that returns Unit. An
   * argument of the wrong type throws ClassCastException at the cast.
   */
  @Override
  public final Object invoke(Object argument) {
    switch (this.classId) {
      case 0:
        MapParkingViewModel.runReloadParkingAreas(this.viewModel, (ParkingAreasObservingResult) argument);
        return Unit.INSTANCE;
      default:
        MapParkingViewModel.runShowSinglePolygonSelection(this.viewModel, (ParkingAreaProtocol) argument);
        return Unit.INSTANCE;
    }
  }
}
