/*
 * Holds one serializable fee of a rate: its kind and a Double price.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.Serializable

@Serializable
data class FeeInRate(
  val kind: Kind,
  val pricePerUnitTimes100: Double,
) {
  @Serializable
  enum class Kind {
    OKAdded,
  }
}
