/*
 * Checks that describeStatus gives the in-progress text only for a charging session, and an empty
 * string for a finished session or one in error.
 */
package animation2

import dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The active EV card's line under the session's title. */
@RunWith(RobolectricTestRunner::class)
class SessionStatusTextTest {

    @Test
    fun onlyAChargingSessionIsDescribedAsInProgress() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Opladning i gang", SessionStatus.charging(null, null).describeStatus(context))
        // A finished session reads empty here with the transactionStopped reason, the only stop
        // reason this test tries.
        assertEquals("", SessionStatus.finished(StopReason.transactionStopped).describeStatus(context))
        assertEquals("", SessionStatus.error(null).describeStatus(context))
    }
}
