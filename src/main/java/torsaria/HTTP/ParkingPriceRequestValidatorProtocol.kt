/*
 * Suspending contract for validating that a period's end follows its start.
 */
package torsaria.HTTP

import java.util.Date

interface ParkingPriceRequestValidatorProtocol {
    suspend fun isPeriodValid(startTime: Date?, endTime: Date): Boolean

}
