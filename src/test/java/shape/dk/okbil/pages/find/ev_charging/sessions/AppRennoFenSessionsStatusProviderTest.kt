/*
 * Tests how a charging session's Firestore document becomes an EVChargingSessionStatus. The first
 * test writes a session document and has AppRennoFenSessionsStatusProvider watch its token. It
 * reads the live status from the sessionStatuses flow, then deletes the document and expects the
 * same session to turn finished. The second test calls EVChargingSessionStatus.parseFirestore
 * directly on plain maps to pin down how missing fields, stop reasons and numbers are read.
 */
package shape.dk.okbil.pages.find.ev_charging.sessions

import android.os.Looper
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason
import dk.brarono.evcharging.shared.entities.PaymentStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** A charging session's live status: the backend writes its document, the app watches it. */
@RunWith(RobolectricTestRunner::class)
class AppRennoFenSessionsStatusProviderTest {

    private val firestore = FirebaseFirestore.getInstance()

    private fun session(token: String) =
        firestore.a().e("Emsp").b("RemoteTransactions").e(token)

    @Test
    fun watchedSessionReportsChargingThenFinishedWhenItsDocumentGoes() = runBlocking {
        session("tok-charging").set(
            mapOf(
                "status" to "Charging",
                "chargeInWh" to 1500.0,
                "powerInW" to 7000L,
                "paymentStatus" to "Open",
                "statusUpdated" to Timestamp(Date(1_700_000_000_000L)),
            )
        )
        val provider = AppRennoFenSessionsStatusProvider(firestore)

        provider.watch(listOf("tok-charging"))
        // Firestore listener results reach the app through the main looper, so it is idled before
        // the flow is awaited; the five-second timeout keeps a missing update from hanging the
        // test.
        shadowOf(Looper.getMainLooper()).idle()
        // Empty lists are skipped, so only an emission that holds the watched session counts.
        val charging = withTimeout(5_000) { provider.sessionStatuses.first { it.isNotEmpty() } }.single()

        assertEquals("tok-charging", charging.sessionId)
        val status = charging.status as SessionStatus.charging
        assertEquals(1500.0, status.chargeAmount!!.wattHourDelivered, 0.0)
        // powerInW was stored as the Long 7000 and still reads back as the Double 7000.0.
        assertEquals(7000.0, status.chargeAmount!!.wattCurrent, 0.0)
        assertEquals(PaymentStatus.Open, charging.paymentStatus)
        assertEquals(Date(1_700_000_000_000L), charging.statusUpdatedDate)

        // Removing the document ends the session: it stays in the list, now finished with no stop
        // reason.
        session("tok-charging").delete()
        shadowOf(Looper.getMainLooper()).idle()
        val finished = withTimeout(5_000) {
            provider.sessionStatuses.first { list -> list.single().status is SessionStatus.finished }
        }.single()
        assertEquals(SessionStatus.finished(null), finished.status)
    }

    @Test
    fun documentRulesForStatusStopReasonAndNumbers() {
        // A map without "status" parses to SessionStatus.unknown, while paymentStatus is still
        // read from its own field.
        val noStatus = EVChargingSessionStatus.parseFirestore("s1", mapOf("paymentStatus" to "Concluded"))
        assertEquals(SessionStatus.unknown, noStatus.status)
        assertEquals(PaymentStatus.Concluded, noStatus.paymentStatus)

        val finished = EVChargingSessionStatus.parseFirestore(
            "s2", mapOf("status" to "Finished", "chargeInWh" to 900L, "stopReason" to "PlugInsertTimeout")
        )
        assertEquals(SessionStatus.finished(StopReason.plugInsertTimeout), finished.status)
        assertNull(finished.paymentStatus)

        val lowerCase = EVChargingSessionStatus.parseFirestore(
            "s3", mapOf("status" to "Error", "stopReason" to "cancelled")
        )
        // The lower-case "cancelled" matches no stop reason and becomes StopReason.unknown, while
        // the status itself still parses as error.
        assertEquals(SessionStatus.error(StopReason.unknown), lowerCase.status)

        val scheduled = EVChargingSessionStatus.parseFirestore(
            "s4",
            mapOf(
                "status" to "Scheduled",
                "scheduledStart" to Timestamp(Date(1_000L)),
                "scheduledEnd" to Timestamp(Date(2_000L)),
            )
        ).status as SessionStatus.scheduled
        assertEquals(Date(1_000L), scheduled.scheduledStart)
        assertNull("no chargeInWh, no effect", scheduled.chargeAmount)
        // Both scheduled times lie within seconds of the epoch, and hasEnded reports the schedule
        // as ended.
        assertTrue(scheduled.hasEnded())
    }
}
