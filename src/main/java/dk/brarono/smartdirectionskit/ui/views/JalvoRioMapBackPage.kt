package dk.brarono.smartdirectionskit.ui.views

import app.location2.GeoLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/**
 * Back from the route to the map around the user: the camera moves to [location]. Without a
 * location, or before the map is ready, the camera stays where it is.
 */
fun JalvoRioMapViewModel.handleBackPage(location: GeoLocation?) {
    if (location == null) {
        return
    }
    map?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
}
