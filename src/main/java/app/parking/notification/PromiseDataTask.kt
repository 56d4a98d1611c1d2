/*
 * Deserializes the data string into a parking price by wrapping it in Data and waiting on the
 * serialization promise; the value is force-unwrapped, so a promise with no value throws
 * NullPointerException.
 */
package app.parking.notification

import app.factory2.ComponentFactory
import app.parking2.PRPParkingPrice as ParkingPriceInfo
import dk.brarono.cachekit.Data
import dk.brarono.componentkit3.Promise
import shape.dk.okbil.extendparkingnotification.ParkingNotificationService
import java.io.IOException

class PromiseDataTask(private val service: ParkingNotificationService, private val data: String, private val taskId: Int) {


	suspend fun run(): ParkingPriceInfo {
		val promise: Promise<ParkingPriceInfo, IOException, Void> = ComponentFactory.serialization.deserialize(Data(data), ParkingPriceInfo::class.java)
		return promise.waitForResult().valueOrNull!!
	}
}
