/*
 * Receives the Marker whose info window was long-clicked, via setOnInfoWindowLongClickListener.
 */
package maps.delegate;

import com.google.android.gms.maps.model.Marker;

public interface OnInfoWindowLongClickListener {

    void onInfoWindowLongClick(Marker marker);
}
