/*
 * Starts and stops delivery of wash progress notifications for one transaction.
 */
package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

interface WashStatusComponentInterface {
    fun monitorStatus(): Promise<WashProgress, Throwable, Any?>
    fun stopMonitoring()
}
