/*
 * Keeps a cached list of transactions in step with both server loads and live session statuses,
 * and publishes it through the `transactions` StateFlow. A load goes through `requestComponent`,
 * then `saveTransactions`, which writes the cache and the flow and then hands every status token
 * to the status provider to watch. The collector started in `init` folds each status update back
 * into the cache. `scheduleRefresh` keeps at most one endless reload loop on the app scope.
 * `resetTransactions` empties the cache and the flow and clears the watched sessions.
 */
package app.rennofen

import app.chargers.concatError
import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.logging2.Logger2
import coroutines.AppCoroutineScopeProvider
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shape.dk.okbil.pages.find.ev_charging.sessions.AppRennoFenSessionsStatusProvider

class RennoFenTransactionRefresher(
    private val sessionsStatusProvider: AppRennoFenSessionsStatusProvider,
    val transactionCache: OKCacheWithDefault<List<RennoFenTransaction>>,
    private val requestComponent: RennoFenTransactionRefreshComponent,
    val dispatcher: CoroutineDispatcher,
    private val coroutineScopeProvider: AppCoroutineScopeProvider
) {

    /**
     * Holds the periodic reload loop so `scheduleRefresh` can tell whether one is still active.
     */
    private var refreshJob: Job? = null
    /**
     * Starts empty and changes only when a save, a status update or a reset emits.
     */
    private val transactionsFlow = MutableStateFlow<List<RennoFenTransaction>>(emptyList())
    val transactions: StateFlow<List<RennoFenTransaction>> = transactionsFlow.asStateFlow()

    init {
        // Each watched session's status from Firestore becomes its transaction's status, in the
        // cache and the flow, so a reload keeps it.
        coroutineScopeProvider.scope.launch {
            sessionsStatusProvider.sessionStatuses.collect { statuses ->
                val transactions = transactionCache.readCache().map { transaction ->
                    statuses.find { it.sessionId == transaction.statusToken }?.let { transaction.copy(status = it.status) } ?: transaction
                }
                transactionCache.cache(transactions)
                transactionsFlow.emit(transactions)
            }
        }
    }

    /**
     * The loop waits before its first pass, so the load below supplies the immediate result; the
     * next load follows after `milliseconds`.
     */
    suspend fun refreshAfterDelay(milliseconds: Long) {
        Logger2.AutoStartLogger.debug("[RennoFenProgress] configuer $sessionsStatusProvider")
        scheduleRefresh(milliseconds)
        withContext(dispatcher) {
            loadAndWatchTransactions()
        }
    }

    suspend fun loadAndWatchTransactions() {

        // A loading result is ignored and an error is only logged, so in both cases the cache and
        // the flow keep their previous contents.
        val state = requestComponent.execute()
        when (state) {
            is LoadingState2 -> {}
            is ErrorState -> { Logger2.AutoStartLogger.error(concatError("[RennoFenTransactionRefresh] ", state.error)) }
            is ChargerLoaded -> {
                val transactions = state.value
                saveTransactions(transactions)
            }
        }
    }


    suspend fun saveTransactions(transactions: List<RennoFenTransaction>) {
        val transactionsToStore = transactions.map { transaction ->
            val previousTransaction = transactionCache.readCache().find { it.statusToken == transaction.statusToken }
            when (previousTransaction) {
                null -> transaction
                else -> transaction.copy(status = previousTransaction.status)
            }
        }

        transactionCache.cache(transactionsToStore)
        transactionsFlow.emit(transactionsToStore)

        // Receives the tokens of the whole stored list, so an empty load passes an empty list.
        sessionsStatusProvider.watch(transactionsToStore.map { it.statusToken })
    }

    suspend fun resetTransactions() {
        Logger2.AutoStartLogger.debug("[RennoFenProgress]")

        transactionCache.removeCache()
        transactionsFlow.emit(emptyList())
        sessionsStatusProvider.clear()
    }

    suspend fun scheduleRefresh(milliseconds: Long) {
        val job = refreshJob
        // Only start a new refresh job when none is running
        if (job == null || !job.isActive) {
            // The loop never ends by itself; it stops only when cancelled or when a load throws,
            // and a later call can then start a new one.
            refreshJob = coroutineScopeProvider.scope.launch {
                while (true) {
                    delay(milliseconds)
                    loadAndWatchTransactions()
                }
            }
        }
    }

    /**
     * Runs one request, discards its result, then suspends until cancelled, so it never returns
     * normally.
     */
    suspend fun awaitForever(): Nothing {
        withContext(dispatcher) {
            requestComponent.execute()
            awaitCancellation()
        }
    }

}
