/*
 * Lists the EV charging errors, each with a short code and a localized message that includes that
 * code.
 */
package dk.brarono.okbilistkit.entities.ev

import app.bindings.AppContext
import dk.brarono.okbilistkit.R

enum class EVChargingAppError {
    paymentAuthorizationCreationFailed,
    malformedResponseBody;

    /**
     * The code comes from declaration order, so malformedResponseBody is "EL-1". Reordering or
     * inserting entries changes the codes.
     */
    val code: String get() = "EL-$ordinal"

    fun getMessage(): String {
        return when (this) {
            paymentAuthorizationCreationFailed -> {
                AppContext.context().getString(R.string.payment_authorization_creation_failed, code)
            }
            malformedResponseBody -> {
                AppContext.context().getString(R.string.malformed_response_body, code)
            }
        }
    }
}
