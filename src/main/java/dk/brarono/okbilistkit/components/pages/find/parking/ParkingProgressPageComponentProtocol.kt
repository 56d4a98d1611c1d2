/*
 * Declares what the parking progress page needs: a hook for when parking starts with a payment
 * identification, promise-based lookups of parking areas and vehicles, and suspend checks for
 * login and camera parking agreements.
 */
package dk.brarono.okbilistkit.components.pages.find.parking

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

interface ParkingProgressPageComponentProtocol {

    suspend fun onParkingStartedWithPaymentIdentification(paymentIdentification: String)

    fun parkingAreaWith(id: String): Promise<ParkingAreaProtocol?, Throwable, Any?>

    fun vehicleWith(registrationNumber: String): Promise<Vehicle?, Throwable, Any?>

    suspend fun isUserLoggedIn(): Boolean

    suspend fun hasCameraParkingAgreementForVehicle(vehicleId: String): Boolean
}
