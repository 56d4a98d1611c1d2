/*
 * Looks up one parking area's maximum duration asynchronously through a Promise.
 */
package torsaria.flowcomponents.parking.product_selection.end_time_validation

import dk.brarono.componentkit3.Promise

interface ParkingTransactionParkingAreaMaxDurationComponentInterface {
    /**
     * Value type is Any?, so callers must cast the result.
     */
    fun maxDurationFor(parkingAreaId: String): Promise<Any?, Throwable, Any?>
}
