/*
 * Serializable request that carries a parking area's object id under its property name.
 */
package dk.brarono.okbilistkit.entities.lpr_agreement

import kotlinx.serialization.Serializable

@Serializable
data class LPRParkingPricesRequest(
    val parkingAreaObjectId: String
)
