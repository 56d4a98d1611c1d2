package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise
import torsaria.definitions.PaymentTransaction

/**
 * Contract for receiving status of a [PaymentTransaction].
 */
interface PaymentTransactionComponentInterface {
    /**
     * Monitor the status of the given [PaymentTransaction].
     */
    fun monitorTransaction(): Promise<PaymentTransaction, Throwable, Any?>

    /**
     * Stop monitoring the transaction.
     */
    fun stopMonitoring()
}
