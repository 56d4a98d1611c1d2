/*
 * Serializable request body carrying the accept and cancel URLs for starting a card registration.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.Serializable

@Serializable
data class InitVisaMasterCardRegistrationRequest(val acceptUrl: String, val cancelUrl: String)
