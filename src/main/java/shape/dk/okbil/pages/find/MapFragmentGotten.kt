/*
 * Callback for receiving the map fragment, its GoogleMap, and map view teardown.
 */
package shape.dk.okbil.pages.find

import com.google.android.gms.maps.GoogleMap

interface MapFragmentGotten {
    fun fragmentGotten(fragment: OkSupportMapFragment)
    fun mapGotten(googleMap: GoogleMap)
    fun onGoogleMapsDestroyView()
}
