/*
 * Declares a way to create a GeoLocation from latitude and longitude.
 */
package dk.brarono.okstationskit.entities

import app.location2.GeoLocation

interface LocationPointInterfaceCreator {
    fun locationPoint(latitude: Double, longitude: Double): GeoLocation
}
