/*
 * Request body carrying only a device identifier, which kotlinx serializes even though the
 * property is private.
 */
package dk.brarono.okbilistkit.entities.payment_methods.mobile_pay

import kotlinx.serialization.Serializable

@Serializable
class RegisterMobilePayCardRequest(private val deviceId: String)
