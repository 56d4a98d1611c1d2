/*
 * Order request failures: definedAPIError keeps the API's numeric code; unknown covers every other
 * error.
 */
package torsaria.flowcomponents.mobilepay.order.station

import dk.brarono.handleable.exception.HandleableException

sealed class MobilePayStationOrderRequestError : HandleableException() {
    data class definedAPIError(val code: Int) : MobilePayStationOrderRequestError()
    object unknown : MobilePayStationOrderRequestError()
}
