package app.common;

import maps.delegate.GoogleMapDelegate;

/**
 * MapReadyListener calls this once both the map and a laid-out view are available.
 */
public interface MapReadyCallback {
    void onMapReady(GoogleMapDelegate map);
}
