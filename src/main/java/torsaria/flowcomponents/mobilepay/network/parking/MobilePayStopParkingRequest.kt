/*
 * Serializable payload whose only field is the parking token.
 */
package torsaria.flowcomponents.mobilepay.network.parking

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayStopParkingRequest(
    val parkingToken: String,
)
