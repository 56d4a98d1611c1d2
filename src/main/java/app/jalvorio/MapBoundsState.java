/*
 * State that keeps only the bounds; the MapMoved argument is accepted but not stored.
 */
package app.jalvorio;

import com.google.android.gms.maps.model.LatLngBounds;

public final class MapBoundsState extends JalvoRioState {

    public final LatLngBounds bounds;

    public MapBoundsState(MapMoved mapMoved, LatLngBounds latLngBounds) {
        this.bounds = latLngBounds;
    }
}
