/*
 * Monitors a parking payment transaction through a promise and stops monitoring on request.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface ParkingPaymentTransactionComponentProtocol {
    fun monitorTransaction(): Promise<Any?, Throwable, Any?>
    fun stopMonitoring()
}
