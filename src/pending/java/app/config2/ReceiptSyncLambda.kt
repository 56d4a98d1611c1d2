/*
 * Runs one receipt-sync step chosen by the case number given at construction. Case 0 waits for the
 * component's receipts result and returns its value; case 1 runs case 0 on the IO dispatcher and
 * flattens the returned periods into one receipt list; case 2 republishes cached overviews; cases
 * 3 to 5 feed flows into a PurchaseOverviewObserver whose mode matches the value type; other cases
 * follow overviews for the latest receipts state. Every case but 0 returns Unit.
 */
package app.config2

import dk.brarono.okbilistkit.components.models.receipts.ReceiptPeriod
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import dk.brarono.profile.payment.PurchaseOverviewsCacheData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
internal class ReceiptSyncLambda(
    private val caseId: Int,
    private val repository: ReceiptListViewModel,
) {
    suspend operator fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val receiptListComponent = repository.receiptListComponent
                val loadBlocking = receiptListComponent.receipts()
                val waitSync = loadBlocking.waitForResult()
                // A null result here makes case 1 skip emitting.
                return waitSync.valueOrNull
            }
            1 -> {
                // Receipt periods are fetched on the IO dispatcher
                @Suppress("UNCHECKED_CAST")
                val items = withContext(Dispatchers.IO) {
                    ReceiptSyncLambda(0, repository)()
                } as List<ReceiptPeriod>?
                if (items != null) {
                    val updatedList = mutableListOf<ReceiptProtocol>()
                    // Periods are joined in order, so two periods of 3 and 2 receipts emit one
                    // list of 5.
                    items.forEach { updatedList.addAll(it.receipts) }
                    repository.emitReceipts(updatedList)
                }
            }
            2 -> {
                // A missing cache gives null overviews, and that null is still emitted.
                val data = repository.userReceiptsCache.readCache() as PurchaseOverviewsCacheData?
                val receipts = data?.receipts
                val overviews = receipts?.map { PurchasesOverview(it) }
                repository.receiptsFlow.emit(overviews)
            }
            3 -> {
                // Mode 0 makes the observer treat each emission as a set of transaction IDs.
                repository.transactionIdsFlow.collect(PurchaseOverviewObserver(repository, 0))
            }
            4 -> {
                // Skips the current user and only reacts to later changes
                repository.localUserFlow.drop(1).collect(PurchaseOverviewObserver(repository, 1))
            }
            5 -> {
                // Skips the current list and only reacts to later changes
                repository.receiptListFlow.drop(1).collect(PurchaseOverviewObserver(repository, 2))
            }
            else -> {
                // Always follows the source of the most recent receipts state
                repository.receiptsState
                    .flatMapLatest { receipts -> repository.purchaseOverviewsFor(receipts) }
                    .collect()
            }
        }
        return Unit
    }
}
