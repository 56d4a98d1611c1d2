package dk.brarono.profile.vehicles.screens.create

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Requests focus on the given requester after a short delay
class RequestFocusEffect(val kind: Int, val requester: FocusRequester) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Waits FOCUS_DELAY (50 ms) first. Cancelling the effect during the wait skips the focus
        // request.
        delay(FOCUS_DELAY)
        requester.requestFocus()
    }
}
