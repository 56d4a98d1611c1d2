/*
 * Holds one parked vehicle as shown in the debug list, with its check-in and check-out times
 * turned into display strings once, when the object is built. Instances come either from a
 * ParkedVehicleDTO, copied field by field, or from random values.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkedVehicleDTO
import common.joinWithUuid
import app.common.DateUtils2.randomDate

data class ParkedVehicle(
  val parkingTransactionID: Int,
  val id: Int,
  val registrationNumber: String,
  val provider: String,
  val checkInTime: Date,
  val checkOutTime: Date?,
  val isCheckedInWithOK: Boolean
) {
  /**
   * Must be declared before the two string fields: property initializers run top to bottom, so
   * moving it below them would leave it null when format is called. Like them, it sits outside the
   * constructor, so data-class equals, hashCode and toString ignore it.
   */
  private val dateTimeFormat = SimpleDateFormat("dd. MMM. yyy, HH.mm", Locale.getDefault())

  val checkInTimeStr: String = dateTimeFormat.format(checkInTime)
  /**
   * Stays null when there is no check-out time.
   */
  val checkOutTimeStr: String? = checkOutTime?.let { dateTimeFormat.format(it) }

  companion object {
    fun fromDto(dto: ParkedVehicleDTO): ParkedVehicle = ParkedVehicle(
      parkingTransactionID = dto.parkingTransactionID,
      id = dto.id,
      registrationNumber = dto.registrationNumber,
      provider = dto.provider,
      checkInTime = dto.checkInTime,
      checkOutTime = dto.checkOutTime,
      isCheckedInWithOK = dto.isCheckedInWithOK
    )

    /**
     * Each field is drawn independently, so the check-out time has no set relation to the check-in
     * time.
     */
    fun random(): ParkedVehicle = ParkedVehicle(
      parkingTransactionID = Random.nextInt(),
      id = Random.nextInt(),
      registrationNumber = "registrationNumber".joinWithUuid(),
      provider = "provider".joinWithUuid(),
      checkInTime = randomDate(),
      checkOutTime = randomDate(),
      isCheckedInWithOK = Random.nextBoolean()
    )
  }
}
