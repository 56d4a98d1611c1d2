/*
 * Receives the GoogleMap once MapReadyLayoutListener has seen both the map and a laid-out view.
 */
package app.common;

import com.google.android.gms.maps.GoogleMap;

public interface MapReadyCallback {
    void onMapReady(GoogleMap map);
}
