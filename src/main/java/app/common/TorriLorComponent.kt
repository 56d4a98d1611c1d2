package app.common

import app.chart.data.TorriLorPoller
import app.chart.data.TorriLorRequestComponent
import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.Component
import dk.brarono.oknetwork.error.NetworkingCoroutines
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Polls the home charger's quick receipt for one charging token, once a second for at most ten
 * minutes, and hands the outcome to [poller]: the receipt as ChargerLoaded on its error channel,
 * or, after five failed requests in a row or when the time runs out, the poller's expiry.
 */
internal class TorriLorComponent(
    private val poller: TorriLorPoller,
    private val requestComponent: TorriLorRequestComponent,
) : Component(), Poller<String> {

    private val maximumAllowedFailures = 5

    /**
     * Created on first use, so the ten minutes count from the first poll, not from construction.
     */
    private val pollingComponent: PollingComponent by lazy {
        PollingComponent(
            TimeInterval(0),
            TimeInterval(1000),
            nd_2.a(Date(), 10),
            this
        )
    }

    fun poll(identifier: String) {
        pollingComponent.startPolling(identifier)
    }

    fun stopPolling() {
        pollingComponent.stopPolling()
    }

    // One request a poll; true tells the polling component to stop, false lets it schedule the
    // next attempt.
    override fun startPolling(state: String, callback: (Boolean) -> Unit) {
        async {
            val response = try {
                withContext(requestComponent.dispatcher) { requestComponent.apiClient.getTorriLor(state) }
            } catch (ex: Exception) {
                NetworkingCoroutines.logError(ex)
                null
            }
            val receipt = response?.body()
            if (response != null && response.isSuccessful && receipt != null) {
                Logger2.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt poll success")
                poller.errorChannel.emit(ChargerLoaded(receipt))
                callback(true)
                poller.cleanup()
            } else {
                Logger2.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt polling attempt number ${poller.retryCount} failed")
                poller.retryCount += 1
                if (poller.retryCount >= maximumAllowedFailures) {
                    Logger2.AutoStartLogger.debug("[EVProgressFlow] EV quick receipt polling exceeded maximum number of allowed failures")
                    callback(true)
                    poller.pollingExpired()
                } else {
                    callback(false)
                }
            }
        }
    }

    override fun pollingExpired() {
        poller.pollingExpired()
    }
}
