/*
 * Serializable price: its rates, read from the JSON key elements, plus currency, id and version.
 */
package dk.brarono.evcharging.shared.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Price(
  @SerialName("elements") val rates: List<Rate>,
  val currency: String,
  val id: Int,
  val version: String,
)
