/*
 * Three Marker callbacks: drag start, each drag step, and drag end.
 */
package maps.delegate;

import com.google.android.gms.maps.model.Marker;

public interface OnMarkerDragListener {

    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
}
