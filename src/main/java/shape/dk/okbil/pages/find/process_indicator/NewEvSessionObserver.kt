package shape.dk.okbil.pages.find.process_indicator

import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote_sessions.EVChargingSession

/**
 * Told of each new EV session the activity ledger reports while the page waits for one at [id]'s
 * charging location: a session starts the page observing that location's session (which keeps
 * only a session of that location); a failed or cancelled report changes nothing.
 */
internal class NewEvSessionObserver(
    private val id: EVIdentifier,
    private val component: ProcessIndicatorPageComponent,
) : suspend (Result<EVChargingSession, Throwable>) -> Unit {

    override suspend fun invoke(result: Result<EVChargingSession, Throwable>) {
        if (result is Result.Success) {
            component.observeEVChargingSession(id)
        }
    }
}
