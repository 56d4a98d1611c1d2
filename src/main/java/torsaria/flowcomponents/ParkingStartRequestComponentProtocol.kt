package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice

/**
 * Both methods take the same arguments in the same order and differ only in the kind of card
 * paying. The vehicle and user coordinates may be null. The membership argument is spelled
 * coopMembershipID in one method and coopMembershipId in the other, so callers using named
 * arguments must match each spelling.
 */
interface ParkingStartRequestComponentProtocol {

    /**
     * Starts a parking session paid with a card of the card type.
     *
     * @param cardToken token of the card to pay with
     * @param vehicleId Identifier to the vehicle that is getting parked
     * @param vehicleLocationLatitude Latitude of the position where the vehicle is getting parked.
     * @param vehicleLocationLongitude Longitude of the position where the vehicle is getting parked.
     * @param userLocationLatitude Latitude of the user's current position (nullable)
     * @param userLocationLongitude Longitude of the user's current position (nullable)
     * @param price cost of parking session
     * @param coopMembershipID The active coop membership ID. (nullable)
     */
    fun startParkingOKCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipID: Int?
    ): Promise<Any?, Throwable, Any?>

    /**
     * Starts a parking session paid with a payment card.
     *
     * @param cardToken token of the card to pay with
     * @param vehicleId Identifier to the vehicle that is getting parked
     * @param vehicleLocationLatitude Latitude of the position where the vehicle is getting parked.
     * @param vehicleLocationLongitude Longitude of the position where the vehicle is getting parked.
     * @param userLocationLatitude Latitude of the user's current position
     * @param userLocationLongitude Longitude of the user's current position
     * @param price cost of parking session
     */
    fun startParkingPaymentCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipId: Int?): Promise<Any?, Throwable, Any?>
}
