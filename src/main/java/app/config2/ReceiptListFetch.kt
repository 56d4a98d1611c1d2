package app.config2

import dk.brarono.okbilistkit.components.models.receipts.ReceiptListComponentInterface
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/*
 * The receipt list reads the receipt overview (the user page's purchase overview) makes of the
 * receipt component: every receipt of every period, as one list, newest period first.
 */

/** A receipt as the overview's fetch gives it; [receiptEntity] is the receipt's id. */
class ReceiptFetchEntity(val receipt: ReceiptProtocol) {
    val receiptEntity: Long
        get() = receipt.id
}

/** One fetch of the receipt list: its receipts, in list order. */
class ReceiptFetchPage(val entities: List<ReceiptFetchEntity>)

/** The component's receipts, every period's in period order; none when they can't be had. */
private suspend fun ReceiptListComponentInterface.allReceipts(): List<ReceiptProtocol>? =
    withContext(Dispatchers.IO) { receipts().waitForResult().valueOrNull }
        ?.flatMap { period -> period.receipts }

/**
 * Whether fresh receipts can be fetched now: unless [onlyFromCache] asks to keep to what is held,
 * the component is asked for the receipts, and true means it answered with them.
 */
suspend fun ReceiptListComponentInterface.requestUntilFreshReceiptsFetchStatus(onlyFromCache: Boolean): Boolean =
    !onlyFromCache && allReceipts() != null

/**
 * The receipts dated at or before [beforeTime] (milliseconds), as one emission: a failure when the
 * component gives none. Receipts without a readable date are kept.
 */
fun ReceiptListComponentInterface.fetch(beforeTime: Long): Flow<Result<ReceiptFetchPage>?> = flow {
    val receipts = allReceipts()
    if (receipts == null) {
        emit(Result.failure(IllegalStateException("receipts unavailable")))
    } else {
        val settled = receipts.filter { (it.dateParsed?.time ?: beforeTime) <= beforeTime }
        emit(Result.success(ReceiptFetchPage(settled.map { ReceiptFetchEntity(it) })))
    }
}

/** The receipts the component holds now, every period's in period order; empty when none. */
suspend fun ReceiptListComponentInterface.readCachedReceipts(): List<ReceiptProtocol> =
    allReceipts() ?: emptyList()
