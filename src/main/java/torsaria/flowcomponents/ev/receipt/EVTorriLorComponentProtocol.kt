/*
 * Declares receipt monitoring by charging token, whose Promise of payment transaction data settles
 * later, plus two roaming receipt operations.
 */
package torsaria.flowcomponents.ev.receipt

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransactionData
import app.evcharging.model.EVIdentifier
import java.util.Date

interface EVTorriLorComponentProtocol {
    fun monitorReceipt(chargingToken: String): Promise<PaymentTransactionData, Throwable, Any?>
    fun stopMonitoring()
    /**
     * EVTorriLorComponent throws UnsupportedOperationException here and in roamingTorriLor.
     */
    fun storeRoamingChargeReceiptInfo(date: Date, chargingToken: String)
    suspend fun roamingTorriLor(
        chargingToken: String,
        chargingStationId: EVIdentifier
    ): Promise<PaymentTransactionData, Throwable, Any?>
}
