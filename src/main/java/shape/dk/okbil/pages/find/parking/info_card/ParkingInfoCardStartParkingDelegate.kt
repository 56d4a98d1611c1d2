/*
 * Takes a callback to run with the area confirmed for starting parking.
 */
package shape.dk.okbil.pages.find.parking.info_card

import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

interface ParkingInfoCardStartParkingDelegate {
    fun selectedParkingArea(confirmedStartParking: ((area: ParkingAreaProtocol) -> Unit))
}
