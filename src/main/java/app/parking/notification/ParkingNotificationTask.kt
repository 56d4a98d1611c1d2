/*
 * Runs one of two parking-notification actions chosen by taskId: 0 updates the session status
 * through the lazily created session updater with the service's token and category, and any other
 * value cancels parking and returns Unit.
 */
package app.parking.notification

import app.parking.ParkingSessionUpdater
import app.parking4.ParkingComponents
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService

class ParkingNotificationTask(private val taskId: Int, private val service: ParkingNotificationService) {
	
	suspend fun run(): Any? {
		return when (taskId) {
			0 -> {
				val api = ParkingComponents.sessionUpdaterLazy.value as ParkingSessionUpdater
				api.updateSessionStatus(service.sessionToken, service.sessionCategory)
			}
			else -> {
				ParkingNotificationService.cancelParking(service)
				Unit
			}
		}
	}
}
