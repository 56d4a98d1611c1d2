/*
 * Builds StationTransactionCacheObject records by hand and checks what stationTransaction()
 * rebuilds. Whether polling data is present decides between the available and unavailable
 * transaction. The cache record carried along keeps its product, stand display id and cached date.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import app.common.TimeInterval
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction

/** A station purchase kept in the keychain cache is rebuilt as the transaction it was. */
class StationTransactionCacheTest {

    /**
     * Fixes every argument but four; the positional 3 and 42 come back as standDisplayID and
     * productID.
     */
    private fun cached(sessionToken: Int?, pollUntil: Date?, interval: TimeInterval?, purchaseToken: String?) =
        StationTransactionCacheObject(
            "t1", sessionToken, 7, 3, null, 42, "payment-token", "pm1", null, ProductType.wash,
            pollUntil, interval, null, purchaseToken, Date(1_000)
        )

    @Test
    fun aRecordWithoutPollingDataComesBackUnavailableWithItsProduct() {
        val rebuilt = cached(sessionToken = 5, pollUntil = null, interval = null, purchaseToken = "p").stationTransaction()

        assertTrue(rebuilt.stationTransaction is StationTransaction.transactionStatusUnavailable)
        val record = rebuilt.stationTransactionCache!!
        assertEquals(42, record.productID)
        assertEquals(3, record.standDisplayID)
        // "p" was passed in, yet the rebuilt record has no purchase token.
        assertNull(record.purchaseToken)
        assertEquals(Date(1_000), record.cachedDate)
    }

    @Test
    fun aRecordWithAllPollingDataComesBackAvailable() {
        // All three polling fields are set here.
        val rebuilt = cached(sessionToken = 5, pollUntil = Date(9_000), interval = TimeInterval(2_000), purchaseToken = "p")
            .stationTransaction()

        assertTrue(rebuilt.stationTransaction is StationTransaction.transactionStatusAvailable)
        assertEquals(5, rebuilt.sessionToken)
        assertEquals("p", rebuilt.stationTransactionCache!!.purchaseToken)
    }
}
