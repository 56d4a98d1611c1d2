/*
 * Serializable holder for a registration transaction handle and a URL, both required non-null
 * strings.
 */
package dk.brarono.okbilistkit.entities.payment_methods.payment_card

import kotlinx.serialization.Serializable

@Serializable
public data class RegisterVisaMastercardInitializeResult(
	val registrationTransactionHandle: String,
	val url: String,
)
