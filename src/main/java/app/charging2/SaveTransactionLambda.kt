package app.charging2

import app.rennofen.RennoFenTransactionRefresher
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.CoroutineScope

/**
 * HomeChargingRepository.saveTransaction's block (CoroutineBranch kind 19, taken out of that shared
 * class): [transaction] is appended to the cached transactions and the list is saved, so the
 * transactions flow and the watched status tokens follow it.
 */
class SaveTransactionLambda(
    private val transactionsComponent: RennoFenTransactionRefresher,
    private val transaction: RennoFenTransaction,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cached = transactionsComponent.transactionCache.readCache()
        transactionsComponent.saveTransactions(cached + transaction)
    }
}
