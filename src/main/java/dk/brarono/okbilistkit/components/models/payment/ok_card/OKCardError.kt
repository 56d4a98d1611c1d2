package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.handleable.exception.HandleableException

/**
 * Why an OK card could not be activated, added, updated or deleted. definedApiError carries the
 * numeric API code.
 */
sealed class OKCardError : HandleableException() {

    class unknown : OKCardError()
    class deactivated : OKCardError()
    class deletionDenied : OKCardError()
    class okCardAlreadyAdded : OKCardError()
    data class definedApiError(
        val code: Int
    ) : OKCardError()
}
