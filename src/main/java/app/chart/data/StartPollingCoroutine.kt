package app.chart.data

import app.common.ErrorState
import app.logging2.Logger2
import dk.brarono.evcharging.home.entities.errors.RennoFenTorriLorError

internal class StartPollingCoroutine(
    private val poller: TorriLorPoller,
    private val identifier: String,
) {
    suspend fun execute() {
        // Execution stops after the error is emitted, so no second poll is launched while one is
        // running.
        if (poller.polling) {
            // A second start while a poll is running is reported as an unhandled failure.
            val error = RennoFenTorriLorError.pollingFailed
            error.setHandled(false)
            poller.errorChannel.emit(
                ErrorState(error)
            )
            return
        }
        poller.polling = true
        Logger2.log("[EVProgressFlow] Starting EV quick receipt polling")
        val component = poller.component.value
        // The async result is never awaited, so execute returns as soon as the poll is launched.
        component.async { component.poll(identifier) }
    }
}
