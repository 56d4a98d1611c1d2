/*
 * Receives the Marker whose info window was clicked, via setOnInfoWindowClickListener.
 */
package maps.delegate;

import com.google.android.gms.maps.model.Marker;

public interface OnInfoWindowClickListener {

    void onInfoWindowClick(Marker marker);
}
