/*
 * Delays handing a GoogleMap to a callback until two events have both happened: the fragment has
 * delivered its map asynchronously, and the fragment's view has a nonzero size. Each event sets
 * its own flag and calls the callback only if the other flag is already set, so whichever event
 * arrives second triggers the call.
 */
package app.common;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public final class MapReadyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {
    public final View view;
    public final MapReadyCallback callback;
    public boolean layoutReady;
    public boolean mapRequested;
    public GoogleMap map;

    public MapReadyLayoutListener(SupportMapFragment mapView, MapReadyCallback callback) {
        this.view = mapView.getView();
        this.callback = callback;
        this.layoutReady = false;
        this.mapRequested = false;
        this.map = null;
        // A view that already has a size counts as laid out, so no listener is registered. A zero
        // width or height means waiting for the first global layout.
        if (this.view.getWidth() == 0 || this.view.getHeight() == 0) {
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            this.layoutReady = true;
        }
        // The map is requested after the layout check, so layoutReady is already set correctly
        // when the map arrives.
        mapView.getMapAsync(this);
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        this.map = map;
        this.mapRequested = true;
        if (this.layoutReady) {
            MapReadyCallback callback = this.callback;
            GoogleMap gMap = this.map;
            callback.onMapReady(gMap);
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // The listener removes itself on the first layout, so later layout passes cannot call the
        // callback again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.layoutReady = true;
        if (this.mapRequested) {
            MapReadyCallback callback = this.callback;
            GoogleMap map = this.map;
            callback.onMapReady(map);
        }
    }
}
