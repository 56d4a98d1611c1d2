package maps.callbacks;

import com.google.android.gms.maps.model.Marker;

/**
 * A click on one of the map's markers; true when the click was handled, so the map does nothing
 * further with it.
 */
public interface MarkerInteraction {
    boolean onMarkerClick(Marker marker);
}
