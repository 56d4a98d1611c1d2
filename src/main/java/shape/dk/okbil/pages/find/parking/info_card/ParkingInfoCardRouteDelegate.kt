/*
 * Supplies the destination coordinates and name an info card routes to.
 */
package shape.dk.okbil.pages.find.parking.info_card

import app.location2.GeoLocation

interface ParkingInfoCardRouteDelegate {
    fun destinationLocationAndName(): Pair<GeoLocation, String>
}
