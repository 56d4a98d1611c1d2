/*
 * Serializable request body; aktiveringskode is encoded under its own property name.
 */
package dk.brarono.okbilistkit.entities.payment_methods

import kotlinx.serialization.Serializable

@Serializable
class RegisterSharedCardWithActivationCodeRequest(
    private val deviceId: String,
    private val aktiveringskode: String,
    private val appType: Int,
)
