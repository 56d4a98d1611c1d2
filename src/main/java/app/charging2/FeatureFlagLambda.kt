package app.charging2

import app.common.ErrorState
import app.common.ValueProvider
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

internal suspend fun HomeChargingRepository.collectDeleteCharge(
    flowCollector: FlowCollector<ValueProvider<*>>,
    transactionId: String,
) {
    // Any flag value other than enabled emits one error state and never calls deleteCharge.
    when (featureFlags.getFeatureFlag()) {
        TelmeNexFlag.enabled -> {
            startComponent.deleteCharge(transactionId).collect { state ->
                flowCollector.emit(state)
            }
        }
        else -> flowCollector.emit(ErrorState(Exception("Feature disabled")))
    }
}

internal suspend fun HomeChargingRepository.collectWrappedTransactions(
    flowCollector: FlowCollector<WrappedTransactions?>,
    fleetVin: String?,
) {
    // When not enabled, a single null is emitted so collectors still receive a value.
    when (featureFlags.getFeatureFlag()) {
        TelmeNexFlag.enabled -> {
            // Each transactions state is remapped for fleetVin, and collection lasts as long as
            // transactionsState emits.
            val transactionsFlow =
                transactionsComponent.transactions.map { it.wrappedTransactions(fleetVin) }
            transactionsFlow.collect { flowCollector.emit(it) }
        }
        else -> flowCollector.emit(null)
    }
}

/** The home charger's transactions as read for one fleet vehicle ([fleetVin], null for none). */
data class WrappedTransactions(
    val transactions: List<RennoFenTransaction>,
    val fleetVin: String?,
)

internal fun List<RennoFenTransaction>.wrappedTransactions(fleetVin: String?) =
    WrappedTransactions(this, fleetVin)

/**
 * The two flag-guarded flow bodies as the flow builder's block: kind 0 deletes the charge of the
 * transaction [argument] names, any other kind relays the transactions for the fleet VIN
 * [argument].
 */
class FeatureFlagLambda(
    private val repository: HomeChargingRepository,
    private val argument: String?,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> repository.collectDeleteCharge(collector, argument as String)
            else -> repository.collectWrappedTransactions(collector, argument)
        }
    }
}
