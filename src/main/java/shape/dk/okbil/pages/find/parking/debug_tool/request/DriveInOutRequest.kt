/*
 * Serializable payload naming a vehicle by registration number, with an optional area id and an
 * other-provider flag.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.request

import kotlinx.serialization.Serializable

@Serializable
data class DriveInOutRequest(
    val registrationNumber: String,
    val areaId: Int?,
    val toBeTakenByOtherProvider: Boolean
)
