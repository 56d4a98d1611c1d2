/*
 * Receives the clicked Marker and returns a boolean, registered through setOnMarkerClickListener.
 */
package maps.delegate;

import com.google.android.gms.maps.model.Marker;

public interface OnMarkerClickListener {




    boolean onMarkerClick(Marker marker);
}
