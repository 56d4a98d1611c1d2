/*
 * States an info card can take. The three area states carry the area, and only priceReady carries
 * a price, which may itself be a failure.
 */
package dk.brarono.okbilistkit.components.pages.find.parking.info_card

import dk.brarono.parkingkit.components.price.ParkingAreaPrice
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

sealed class ParkingInfoCardState {
    class priceReady(val parkingArea: ParkingAreaProtocol, val parkingAreaPrice: ParkingAreaPrice) : ParkingInfoCardState()
    class readyWithoutPrice(val parkingArea: ParkingAreaProtocol) : ParkingInfoCardState()
    /**
     * For a paid area, this state comes before priceReady for the same area.
     */
    class loadingPrice(val parkingArea: ParkingAreaProtocol) : ParkingInfoCardState()
    object outside : ParkingInfoCardState()
    object moving : ParkingInfoCardState()
}
