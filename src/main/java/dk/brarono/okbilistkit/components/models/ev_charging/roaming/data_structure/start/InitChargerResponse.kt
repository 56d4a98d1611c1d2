/*
 * Serializable pair of a reservation amount as a Double and a redirect URI that may be null.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.roaming.data_structure.start

import kotlinx.serialization.Serializable

@Serializable
 data class InitChargerResponse(
     val reservationAmount: Double,
     val redirectUri: String?,
 )
