/*
 * Supplies a view for a given Marker, either the whole window or only its contents.
 */
package maps.delegate;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface InfoWindowAdapter {

    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
}
