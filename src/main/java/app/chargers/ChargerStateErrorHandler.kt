package app.chargers

import app.logging2.Logger2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Handles a failure of the chargers' combined state (feature flag, user or station stream): the error is
 * logged and an empty state goes on, so every charger falls back to its initial state.
 */
class ChargerStateErrorHandler(
    private val kind: Int,
    private val completion: Continuation<Unit>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Logger2.AutoStartLogger.debug("[ANDROID_AUTO] - ChargersRepository - charger state ERROR : $error")
        collector.emit(emptyMap<Any?, Any?>())
    }
}
