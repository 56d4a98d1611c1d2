/*
 * Contract for delaying a block, where cancelQueue drops the pending one.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_selection

interface ParkingProductEndTimeSelectionThrottlerProtocol {

    fun cancelQueue()

    fun throttle(block: () -> Unit)
}
