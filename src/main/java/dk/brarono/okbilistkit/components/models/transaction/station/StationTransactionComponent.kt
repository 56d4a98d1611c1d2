/*
 * Keeps a cached station transaction in step with the activity ledger and reports whether a
 * still-valid one exists. On construction it subscribes to ledger item updates, and each update
 * either stores a transaction built from the items or clears the cache. activeTransaction reads
 * the same cache, checks the current time against the poll-until date, and clears the entry once
 * it has expired.
 */
package dk.brarono.okbilistkit.components.models.transaction.station

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import app.logging2.Logger2
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ActivityLedgerItemInterface

class StationTransactionComponent(
    private val cacheComponent: StationTransactionCacheComponentProtocol,
    private val transactionActivityLedgerComponent: ActivityLedgerComponentInterface,
) : StationTransactionComponentProtocol, Component() {
    /**
     * Identifies this component's subscription to the ledger item stream.
     */
    private val transactionActivityLedgerObserverKey = ObserverKey()

    init {
        async {
            // The subscription is made asynchronously, and each update is handled on the
            // component's dispatcher.
            transactionActivityLedgerComponent.items(transactionActivityLedgerObserverKey).onNotification(dispatcher, ::handleUpdatedTransactionLedgerItems)
        }
    }

    override fun activeTransaction(): Promise<StationTransaction, StationTransactionError, *> = promiseAsync<StationTransaction, StationTransactionError, Any?> {
        val cache = cacheComponent.transaction().waitForResult().valueOrNull ?: return@promiseAsync error(StationTransactionError.activeTransactionNotFound)

        val transactionStartDate = cache.stationTransactionCache?.cachedDate
        // Without an explicit poll-until date, fall back to 20 minutes after the cached date.
        val transactionPollUntilDate = cache.pollUntil ?: transactionStartDate?.let { nd_2.a(it, 20.minutes.inWholeSeconds.toInt()) }

        // Only fuel, truck diesel and wash transactions are time-checked; parking and EV charging
        // throw instead of returning a result.
        val isTransactionStillValid = when (cache.productType) {
            is ProductType.fuel, ProductType.truckDiesel, ProductType.wash -> {
                // The comparison is inclusive: with pollUntil at 12:20, a call at exactly 12:20
                // still counts as valid.
                Date() <= transactionPollUntilDate!!
            }
            is ProductType.parking, ProductType.evCharging -> {
                throw Exception("Should never happen")
            }
        }

        if (isTransactionStillValid) {
            return@promiseAsync success(cache.stationTransaction)
        } else {
            Logger2.AutoStartLogger.debug("[StationTransactionComponent] [activeTransaction] transaction start date is after poll until - clearing cache")
            Logger2.AutoStartLogger.debug("[StationTransactionComponent] [activeTransaction] startDate = $transactionStartDate")
            Logger2.AutoStartLogger.debug("[StationTransactionComponent] [activeTransaction] pollUntil = $transactionPollUntilDate")
            // Clearing the expired entry makes later calls fail at the first cache lookup.
            cacheComponent.clearCache().waitForResult()
        }

        return@promiseAsync error(StationTransactionError.activeTransactionNotFound)
    }

    /**
     * Every ledger update replaces the cache, so the cache always reflects the most recent item
     * list.
     */
    private suspend fun handleUpdatedTransactionLedgerItems(updatedTransactionActivityLedgerItems: List<ActivityLedgerItemInterface>) {
        val transaction = StationTransaction.fromActivityLedgerItems(updatedTransactionActivityLedgerItems)

        // A null result means the items describe no station transaction.
        if (transaction != null) {
            Logger2.AutoStartLogger.debug("[StationTransactionComponent] [handleUpdatedTransactionLedgerItems] Persisting station transaction")

            cacheComponent.persist(transaction = transaction).waitForResult()
        } else {
            Logger2.AutoStartLogger.debug("[StationTransactionComponent] [handleUpdatedTransactionLedgerItems] Clearing station transaction cache")

            cacheComponent.clearCache().waitForResult()
        }
    }
}
