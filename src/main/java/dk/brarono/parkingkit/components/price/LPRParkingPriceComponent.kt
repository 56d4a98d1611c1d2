/*
 * Declares a suspending lookup of LPR parking prices for an area, returning a list or an
 * exception.
 */
package dk.brarono.parkingkit.components.price

import dk.brarono.componentkit3.Result2
import dk.brarono.parkingkit.entities.camera_parking.LPRParkingPrice

interface LPRParkingPriceComponent {
    suspend fun lprParkingPricing(areaId: String): Result2<List<LPRParkingPrice>, Exception>
}
