package app.common;

import android.view.View;
import android.view.ViewTreeObserver;

import maps.delegate.GoogleMapDelegate;
import maps.delegate.MapViewDelegate;
import maps.delegate.OnMapReadyCallback;

/**
 * Waits for two events that can arrive in either order, map ready and layout, and calls the
 * callback when the second one arrives.
 */
public final class MapReadyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {
    public final View view;
    public final MapReadyCallback callback;
    public boolean layoutReady;
    public boolean mapRequested;
    public GoogleMapDelegate map;

    public MapReadyLayoutListener(MapViewDelegate mapView, MapReadyCallback callback) {
        this.view = mapView.getView();
        this.callback = callback;
        this.layoutReady = false;
        this.mapRequested = false;
        this.map = null;
        // A zero width or height means the view is not laid out yet, so it waits for the next
        // global layout pass.
        if (this.view.getWidth() == 0 || this.view.getHeight() == 0) {
            this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            this.layoutReady = true;
        }
        // Requested after layoutReady is set, so a callback that arrives immediately still sees
        // the correct flag.
        mapView.getMapAsync(this);
    }

    @Override // maps.delegate.OnMapReadyCallback
    public final void onMapReady(GoogleMapDelegate map) {
        this.map = map;
        this.mapRequested = true;
        if (this.layoutReady) {
            MapReadyCallback callback = this.callback;
            GoogleMapDelegate gMap = this.map;
            callback.onMapReady(gMap);
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removed on the first layout pass, so later layouts never reach this method.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.layoutReady = true;
        if (this.mapRequested) {
            MapReadyCallback callback = this.callback;
            GoogleMapDelegate map = this.map;
            callback.onMapReady(map);
        }
    }
}
