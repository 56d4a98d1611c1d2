/*
 * Receives the LatLng of a long click, registered through setOnMapLongClickListener.
 */
package maps.delegate;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener {

    public void onMapLongClick(LatLng latLng);
}
