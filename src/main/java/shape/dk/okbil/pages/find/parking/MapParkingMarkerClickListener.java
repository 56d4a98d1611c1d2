/*
 * Routes a map marker click to one of two MapParkingViewModel handlers, chosen by the selector
 * given at construction, and hands the handler's boolean result back to the caller.
 */
package shape.dk.okbil.pages.find.parking;

import maps.delegate.OnMarkerClickListener;

import com.google.android.gms.maps.model.Marker;

public final class MapParkingMarkerClickListener implements OnMarkerClickListener {
  public final int classId;

  public final MapParkingViewModel viewModel;

  public MapParkingMarkerClickListener(MapParkingViewModel mapParkingViewModel,
      int classId) {
    this.classId = classId;
    this.viewModel = mapParkingViewModel;
  }

  @Override
  public final boolean onMarkerClick(Marker mapAnnotation) {
    switch (this.classId) {
      case 0:
        return MapParkingViewModel.runOnVehicleMarkerClicked(this.viewModel, mapAnnotation);
      // Selector 0 handles vehicle markers, and every other value is treated as a parking-area
      // marker.
      default:
        return MapParkingViewModel.runOnParkingAreaMarkerClicked(this.viewModel, mapAnnotation);
    }
  }
}
