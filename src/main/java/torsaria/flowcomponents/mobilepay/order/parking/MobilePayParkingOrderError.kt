/*
 * Lists the ways a MobilePay parking order can fail, as HandleableException subtypes: an API error
 * code, an unusable parking session response, or unknown.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import dk.brarono.handleable.exception.HandleableException

sealed class MobilePayParkingOrderError : HandleableException() {

    data class definedError(val code: Int) : MobilePayParkingOrderError()

    data class InvalidParkingSessionResponse(override val message: String?) : MobilePayParkingOrderError() {

        /**
         * Exposes the message from the caught conversion exception.
         */
        override fun getErrorMessage(): String? = message
    }

    object unknown : MobilePayParkingOrderError()
}
