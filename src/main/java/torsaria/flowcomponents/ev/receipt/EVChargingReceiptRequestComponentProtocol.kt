package torsaria.flowcomponents.ev.receipt

import dk.brarono.componentkit3.Promise

/**
 * Requests a receipt by charging token; the outcome resolves the returned promise.
 */
interface EVChargingReceiptRequestComponentProtocol {
    /**
     * Request the receipt from the charging token.
     */
    suspend fun receipt(chargingToken: String): Promise<Any?, Throwable, Any?>

}
