/*
 * Sealed PSP errors, each a HandleableException: either a numeric API error code or Unknown.
 */
package dk.brarono.okbilistkit.components.models.payment.payment_card

import dk.brarono.handleable.exception.HandleableException

sealed class PSPError : HandleableException() {
    data class DefinedAPIError(
        val code: Int,
    ) : PSPError()

    object Unknown : PSPError()
}
