/*
 * Resolves the postal code of the device's current location as a Promise. The injected location
 * component is wrapped in a UserLocationComponent, the current position is reverse-geocoded with
 * Geocoder, and the first address's postal code settles the promise. When no postal code is found
 * or an exception is thrown, the promise is rejected instead.
 */
package dk.brarono.okbilistkit.components.models.places_search

import android.location.Address
import android.location.Geocoder
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.parking.UserLocationComponent
import app.bindings.AppContext

class LocationZipCodeComponent(
    val locationComponent: LocationComponentInterface
) : Component() {

    /**
     * Gets current zip code from location.
     * Fetches current location from [UserLocationComponent], then creates a [Geocoder] on location fetched
     * to map the location latitude and longitude to the postal code.
     */
    fun currentZipCode(): Promise<String, Throwable, Any?> {
        // This promise is handed back to the caller at once, and the async block settles it later.
        val valueFuture = Promise<String, Throwable, Any?>()
        async {
            try {
                val userLocationComponent = UserLocationComponent(
                    locationComponent
                )
                // If the wait yields no location, the coordinates below fall back to 0.0, 0.0 and
                // geocoding still runs for that point.
                val userLocation = userLocationComponent.location()
                    .waitForResult(4.0)?.valueOrNull
                val geoCoder = Geocoder(AppContext.applicationContext())
                val locationAddress: Address? =
                    geoCoder.getFromLocation(
                        userLocation?.latitude ?: 0.0,
                        userLocation?.longitude ?: 0.0,
                        1
                    )?.run {
                        if (this.isEmpty()) null else get(0)
                    }
                val postalCode = locationAddress?.postalCode
                // A missing address and an address without a postal code both end here.
                if (postalCode == null) {
                    valueFuture.returnError(
                        IllegalStateException("LocationZipCodeComponent: Current location's (${userLocation?.latitude}, ${userLocation?.longitude} zip code could not be resolved)")
                    )
                } else {
                    valueFuture.returnValue(postalCode)
                }
            } catch (e: Exception) {
                // Any exception, including Geocoder I/O failures, rejects the promise rather than
                // escaping the async block.
                valueFuture.returnError(e)
            }
        }
        return valueFuture
    }
}
