/*
 * Lists the ways the order request step can fail: an API error with its numeric code, or unknown.
 */
package torsaria.flowcomponents.mobilepay.order.parking

import dk.brarono.handleable.exception.HandleableException

sealed class MobilePayParkingOrderRequestError : HandleableException() {

    data class definedAPIError(val code: Int) : MobilePayParkingOrderRequestError()
    object unknown : MobilePayParkingOrderRequestError()
}
