package errortracking

import app.action.CancelFailure
import app.action.EmergencyStopFailure
import app.action.EventDispatcher
import app.action.ExtendFailure
import app.action.ReceiptFailure
import app.action.StopFailure
import app.action.StopFailureEvent
import app.errors.ErrorMessage
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event
import kotlin.coroutines.Continuation

/**
 * Sends the analytics failure event of a transaction once its error has been mapped to an
 * [ErrorMessage]: the trackers hand it to the mapped message's promise. [kind] 2 is the error
 * tracking group; [code] tells the failure apart: 2 an EV charging receipt, 3 an EV charging stop,
 * 4 a parking extension, 5 a parking stop, 6 a pump cancel, 13 a wash emergency stop. The event
 * carries the message the user is shown.
 */
class ErrorTrackingLambda(
    val kind: Int,
    val code: Int,
    continuation: Continuation<*>?
) : suspend (ErrorMessage) -> Unit {

    override suspend fun invoke(errorMessage: ErrorMessage) {
        val message = errorMessage.message
        val event = when (code) {
            2 -> Event.charging(ReceiptFailure(message))
            3 -> Event.charging(StopFailure(message))
            4 -> Event.parking(ExtendFailure(message))
            5 -> Event.parking(StopFailureEvent(message))
            6 -> Event.pump(CancelFailure(message))
            13 -> Event.wash(EmergencyStopFailure(message))
            else -> throw IllegalArgumentException("No failure event for code $code (kind $kind)")
        }
        EventDispatcher.instance.sendEvent(event)
    }
}
