/*
 * The progress component casts each monitorStatus notification to ParkingProgressStatusUpdate and
 * calls stopMonitoring on every ending.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface ParkingProgressStatusComponentProtocol {
    fun monitorStatus(): Promise<Any?, Throwable, Any?>
    fun stopMonitoring()
}
