/*
 * Callback contract through which a map reports the coordinate the user tapped.
 */
package shape.dk.okbil.pages.find.map

import com.google.android.gms.maps.model.LatLng

interface OnMapTapListener{
    fun onMapTapListener(location: LatLng)
}
