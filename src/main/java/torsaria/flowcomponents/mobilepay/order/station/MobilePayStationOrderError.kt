/*
 * Errors from a station order: a defined error carrying a numeric code, or the single shared
 * unknown instance.
 */
package torsaria.flowcomponents.mobilepay.order.station

import dk.brarono.handleable.exception.HandleableException

sealed class MobilePayStationOrderError : HandleableException() {
    data class definedError(val code: Int) : MobilePayStationOrderError()
    object unknown : MobilePayStationOrderError()
}
