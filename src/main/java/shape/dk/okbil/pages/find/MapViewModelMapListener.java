/*
 * Forwards map events to static MapViewModel handlers: a tap with its coordinates, camera
 * movement, and the integer given to a(int), which goes to the camera-move-started handler.
 */
package shape.dk.okbil.pages.find;

import com.google.android.gms.maps.model.LatLng;

import shape.dk.okbil.pages.find.map.OnMapTapListener;

public final class MapViewModelMapListener implements m8.f_2, OnMapTapListener, m8.e_2 {
    public final MapViewModel model;

    @Override // shape.dk.okbil.pages.find.map.OnMapTapListener
    public final void onMapTapListener(LatLng latLng) {
        MapViewModel.runOnMapTap(this.model, latLng);
    }

    public MapViewModelMapListener(MapViewModel mapViewModel) {
        this.model = mapViewModel;
    }

    @Override // m8.f_2
    public void a(int i) {
        // The integer is passed through to the handler unchanged.
        MapViewModel.runOnCameraMoveStarted(this.model, i);
    }

    @Override // m8.e_2
    public void onCameraMove() {
        MapViewModel.runOnCameraMoveListener(this.model);
    }
}
