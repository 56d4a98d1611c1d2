/*
 * Wraps a latitude and longitude pair in a SimpleLocation, the default creator Station uses for
 * its location.
 */
package dk.brarono.okstationskit.entities

import app.location2.GeoLocation
import app.location2.SimpleLocation

class StationLocationCreator : LocationPointInterfaceCreator {
    override fun locationPoint(latitude: Double, longitude: Double): GeoLocation =
        SimpleLocation(latitude, longitude)
}
