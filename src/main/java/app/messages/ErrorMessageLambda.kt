package app.messages

import app.action.CreateUserFailure
import app.action.EventDispatcher
import app.action.LoginFailure
import app.errors.ErrorMessage
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.user
import kotlin.coroutines.Continuation

/**
 * Sends the analytics event for a user error once it has been mapped to an [ErrorMessage]:
 * UserTrackingComponent hands it to the mapped message's promise. [kind] 2 is the user tracking
 * group; [code] tells the failure apart: 7 to 9 are failures to create a user, 10 to 12 failures
 * to log in (one code per UserTrackingError kind). The event carries the message the user is
 * shown.
 */
class ErrorMessageLambda(
    val kind: Int,
    val code: Int,
    continuation: Continuation<*>?
) : suspend (ErrorMessage) -> Unit {

    override suspend fun invoke(errorMessage: ErrorMessage) {
        val action = when (code) {
            7, 8, 9 -> CreateUserFailure(errorMessage.message)
            10, 11, 12 -> LoginFailure(errorMessage.message)
            else -> throw IllegalArgumentException("No user error event for code $code (kind $kind)")
        }
        EventDispatcher.instance.sendEvent(user(action))
    }
}
