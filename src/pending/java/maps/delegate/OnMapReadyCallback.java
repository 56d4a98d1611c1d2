/*
 * Single callback that hands a GoogleMapDelegate to the implementer.
 */
package maps.delegate;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMapDelegate googleMap);
}
