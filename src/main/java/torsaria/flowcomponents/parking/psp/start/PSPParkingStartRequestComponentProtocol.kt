/*
 * Declares the contract for starting card-paid parking. Callers pass a card token, a vehicle,
 * optional vehicle and user coordinates, the price and the free-minutes flag, and receive an
 * untyped Promise.
 */
package torsaria.flowcomponents.parking.psp.start

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingPrice

interface PSPParkingStartRequestComponentProtocol {
    fun startParkingPaymentCard(
        cardToken: String,
        vehicleId: String,
        vehicleLocationLatitude: Double?,
        vehicleLocationLongitude: Double?,
        userLocationLatitude: Double?,
        userLocationLongitude: Double?,
        price: ParkingPrice,
        freeMinutesUsed: Boolean,
        coopMembershipId: Int?
    ): Promise<*, *, *>
}
