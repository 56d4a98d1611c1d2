/*
 * Routes a marker click to one of two static MapEVChargingViewModel handlers, chosen by the mode
 * set at construction, and passes the handler's boolean back as the click result.
 */
package shape.dk.okbil.pages.find.ev_charging;

import maps.delegate.OnMarkerClickListener;

import com.google.android.gms.maps.GoogleMap;
import maps.callbacks.MarkerInteraction;

import com.google.android.gms.maps.model.Marker;

public final class MapEVChargingMarkerListener implements GoogleMap.OnMarkerClickListener, OnMarkerClickListener, MarkerInteraction {
    public final int mode;
    public final MapEVChargingViewModel viewModel;

    public MapEVChargingMarkerListener(MapEVChargingViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // maps.delegate.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        // Mode 1 goes to dispatchRennoFenMarkerClick and every other mode, 0 included, goes to
        // dispatchEVMarkerItemClick. Under GoogleMap.OnMarkerClickListener, true means the click
        // was consumed and the map's default marker behaviour is skipped.
        switch (this.mode) {
            case 1:
                return MapEVChargingViewModel.dispatchRennoFenMarkerClick(this.viewModel, marker);
            default:
                return MapEVChargingViewModel.dispatchEVMarkerItemClick(this.viewModel, marker);
        }
    }
}
