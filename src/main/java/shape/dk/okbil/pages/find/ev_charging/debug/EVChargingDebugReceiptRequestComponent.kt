/*
 * Stands in for the receipt request in debug use: receipt ignores its charging token, logs once,
 * and hands back a promise already resolved with one fixed EV charging transaction.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import dk.brarono.componentkit3.Promise
import java.text.SimpleDateFormat
import java.util.Locale
import app.logging2.Logger2.AutoStartLogger
import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVChargingReceiptRequestComponentProtocol

class EVChargingDebugReceiptRequestComponent: EVChargingReceiptRequestComponentProtocol {
    override suspend fun receipt(chargingToken: String): Promise<Any?, Throwable, Any?> {
        AutoStartLogger.log("performing debug charging quick receipt request")



        val firstResult = Promise<Any?, Throwable, Any?>()


        //TEST DATA
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("da"))
        val creationDate = dateFormat.parse("2021-05-10T11:20:41+00:00")

        val data = PaymentTransactionData.EVChargingPaymentTransactionData(
            creationDate,
            "Demo Station",
            1,
            12.768,
            PaymentTransactionData.EVChargingPaymentTransactionData.Address("Yo gade","10", "2200", "Andeby"))


        // returnValue runs inside apply before the return, so the caller receives a promise that
        // is already resolved with the data.
        return firstResult.apply { returnValue(data) }
    }
}
