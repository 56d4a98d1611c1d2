/*
 * Runs quick receipt polling one poll at a time and publishes failures as ErrorState through
 * errorChannel. startPolling and pollingExpired each launch on a private IO scope;
 * StartPollingCoroutine checks the polling flag before running the lazily built
 * TorriLorComponent's poll. cleanup resets the flags, stops the component and cancels the scope.
 */
package app.chart.data

import analytics2.DelegatingHomeChargingTracker
import app.common.ErrorState
import app.common.LoadingState2
import app.common.Poller
import common.Initial
import app.common.TorriLorComponent
import app.logging2.Logger2
import dk.brarono.evcharging.home.entities.errors.RennoFenTorriLorError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TorriLorPoller(
    private val parent: DelegatingHomeChargingTracker,
    rennoFenQuickReceiptsRequestComponent: TorriLorRequestComponent,
) : CircleShadowHelper, Poller<String> {

    /**
     * Built on first read of value, when requestComponent below is already set; cleanup builds it
     * if no poll ran.
     */
    val component = lazy {
        TorriLorComponent(this, requestComponent)
    }
    private val requestComponent = rennoFenQuickReceiptsRequestComponent

    var polling: Boolean = false
    var retryCount = 0

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds only the latest state, starting at LoadingState2(Initial).
     */
    val errorChannel = MutableStateFlow<Any>(LoadingState2(Initial))
    val errorFlow = errorChannel.asStateFlow()

    override fun startPolling(identifier: String, function: (Boolean) -> Unit) {
        Logger2.log("[EVProgressFlow] Will poll for EV quick receipt")
        val action = StartPollingCoroutine(
            poller = this@TorriLorPoller,
            identifier = identifier,
        )
        scope.launch { action.execute() }
    }

    private suspend fun expirePolling() {
        Logger2.log("[EVProgressFlow] EV quick receipt polling expired")
        val error = RennoFenTorriLorError.maximumFailuresExceeded
        error.setHandled(false)
        errorChannel.emit(ErrorState(error))
        cleanup()
    }

    fun cleanup() {
        Logger2.log("[EVProgressFlow] Cleaning up EV quick receipt component")
        retryCount = 0
        polling = false
        component.value.stopPolling()
        // A cancelled scope runs no later launch from this instance.
        scope.cancel()
    }

    override fun pollingExpired() {
        scope.launch { expirePolling() }
    }

}
