/*
 * Holds one parked-vehicle record as decoded from the parking debug endpoint, plus a factory that
 * fills every field with random values. The two check times go through custom date serializers,
 * while the created and updated stamps stay plain strings.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.request

import app.common.FallbackDateSerializer
import app.common.GenericDateSerializer
import common.joinWithUuid
import app.common.DateUtils2.randomDate
import kotlinx.serialization.Serializable
import java.util.Date
import kotlin.random.Random

@Serializable
data class ParkedVehicleDTO(
	val parkingTransactionID: Int,
	val businessUserID: Int,
	val id: Int,
	val registrationNumber: String,
	val provider: String,
	val created: String,
	val updated: String,
	@Serializable(with = FallbackDateSerializer::class)
	val checkInTime: Date,
	@Serializable(with = GenericDateSerializer::class)
	val checkOutTime: Date?,
	val isCheckedInWithOK: Boolean
) {
	companion object {
		/**
		 * Strings are labels joined with a UUID, so they are unique but not real dates or plates.
		 * Both dates are drawn independently, so check-out may fall before check-in and is never
		 * null here.
		 */
		fun random() = ParkedVehicleDTO(
			parkingTransactionID = Random.nextInt(),
			businessUserID = Random.nextInt(),
			id = Random.nextInt(),
			registrationNumber = "registrationNumber".joinWithUuid(),
			provider = "provider".joinWithUuid(),
			created = "created".joinWithUuid(),
			updated = "updated".joinWithUuid(),
			checkInTime = randomDate(),
			checkOutTime = randomDate(),
			isCheckedInWithOK = Random.nextBoolean(),
		)
	}
}
