package app.parking.notification

import shape.dk.okbil.extendparkingnotification.ParkingNotificationService

class ParkingNotificationTask(private val taskId: Int, private val service: ParkingNotificationService) {
	
	suspend fun run(): Any? {
		// Task id 0 updates the session status; any other id cancels parking and returns Unit.
		return when (taskId) {
			0 -> {
				val api = CircleShadowHelper.parkingApi.value
				api.updateSessionStatus(service.sessionToken, service.sessionCategory)
			}
			else -> {
				ParkingNotificationService.cancelParking(service)
				Unit
			}
		}
	}
}
