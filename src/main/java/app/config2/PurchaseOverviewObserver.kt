/*
 * Collects flow values into the receipt view model, reading each one by the mode fixed at
 * construction: mode 0 casts it to a set of transaction IDs, mode 1 to a nullable user, and any
 * other mode only stops loading.
 */
package app.config2

import dk.brarono.okdevicekit.entities.LocalUser
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseOverviewObserver(
    private val repository: ReceiptListViewModel,
    private val remoteLocalModeFlow: Int
) : FlowCollector<Any?> {

    suspend fun userFlow(user: LocalUser?) {
        // A null user empties the receipt list; loading stops in both cases.
        if (user == null) {
            repository.emitReceipts(listOf())
        }
        repository.emitLoading(false)
    }

    override suspend fun emit(value: Any?) {
        when (remoteLocalModeFlow) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val transactionIds = value as Set<Long>
                println("[PurchaseOverviewCacheObservers] Transaction IDs: $transactionIds")
                repository.updateReceipts(transactionIds)
            }
            1 -> {
                val user = value as LocalUser?
                userFlow(user)
            }
            else -> {
                repository.emitLoading(false)
            }
        }
    }
}
