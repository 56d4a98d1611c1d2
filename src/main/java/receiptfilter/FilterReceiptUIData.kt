package receiptfilter

import kotlinx.coroutines.flow.StateFlow
import receipt.filter.ReceiptFilter

/**
 * What the receipt filter dialog shows: its filter rows, the number of receipts the checked rows
 * cover, and whether any row is checked.
 */
data class FilterReceiptUIData(
    val receiptFilterList: StateFlow<List<ReceiptFilter>>,
    val totalReceipts: StateFlow<Int>,
    val anySelected: StateFlow<Boolean>,
)
