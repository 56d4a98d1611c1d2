/*
 * Declares what the parking progress page needs: a vehicle lookup by registration number, status
 * monitoring and its stop, and location observation keyed by request id.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.location2.GeoLocation
import app.location2.LocationOutcome
import app.location2.RequestId
import dk.brarono.componentkit3.Promise

interface ParkingProcessIndicatorPageComponentProtocol {
    fun vehicleWith(registrationNumber: String): Promise<Any?, Throwable, Any?>
    fun monitorStatus(): Promise<Any?, Throwable, Any?>
    fun observeLocation(key: RequestId): Promise<LocationOutcome, Throwable, GeoLocation?>
    fun stopMonitoring()
}
