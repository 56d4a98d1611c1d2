/*
 * Request body for card registration; number serializes as kortidentifikation, and the other
 * fields use their own property names.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterCardRequest(
    val deviceId: String,
    @SerialName("kortidentifikation") private val number: String,
    val authentication: String,
    private val appType: Int
)
