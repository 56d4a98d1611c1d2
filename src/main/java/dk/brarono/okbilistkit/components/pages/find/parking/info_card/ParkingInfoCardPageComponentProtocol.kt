/*
 * Contract for the info-card page: observe pin-driven card states under a key, stop observing
 * under that same key, and start parking for an area.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.info_card

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.location2.GeoLocation
import app.common.ObserverKey

interface ParkingInfoCardPageComponentProtocol {
    fun observeParkingPinState(observerKey: ObserverKey) : Promise<Any?, Throwable, Any?>
    fun stopObserveParkingPinState(observerKey: ObserverKey)
    /**
     * marketedPrice defaults to null when the caller has no marketed price.
     */
    fun startParking(parkingArea: ParkingAreaProtocol, vehicleLocation: GeoLocation, marketedPrice: Double? = null)
}
