/*
 * Serializable request pairing a registration transaction handle with a PIN code hash and a
 * nullable device ID.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.Serializable

/**
 * All properties are private, so outside code cannot read them back, but kotlinx.serialization
 * still encodes each one.
 */
@Serializable
public data class RegisterVisaMastercardRequestDTO(
	private val registrationTransactionHandle: String,
	private val pinCodeHash: String,
	private val deviceId: String?,
)
