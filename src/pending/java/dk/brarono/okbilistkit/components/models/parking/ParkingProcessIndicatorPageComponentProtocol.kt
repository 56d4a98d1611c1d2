package dk.brarono.okbilistkit.components.models.parking

import app.location2.RequestId
import dk.brarono.componentkit3.Promise

interface ParkingProcessIndicatorPageComponentProtocol {
    fun vehicleWith(registrationNumber: String): Promise
    fun monitorStatus(): Promise
    fun observeLocation(key: RequestId): Promise
    /**
     * Ends the status monitoring started by monitorStatus.
     */
    fun stopMonitoring()
}
