/*
 * Serializable rate whose Int price uses the JSON key pricePerUnitTimes100, with a unit and
 * nullable fees; random builds an arbitrary instance.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
data class Rate(
  @SerialName("pricePerUnitTimes100") val pricePerUnit: Int,
  val unit: String,
  val fees: List<FeeInRate>?,
) {
  companion object {
    fun random() = Rate(
      pricePerUnit = (1..1000).random(),
      unit = EVPrice.DEFAULT_UNIT,
      fees = List(3) {
        FeeInRate(
          FeeInRate.Kind.entries.random(),
          pricePerUnitTimes100 = Random.nextDouble(1.0, 100.0),
        )
      },
    )
  }
}
