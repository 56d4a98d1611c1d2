package receipt.filter

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType

/**
 * Convenience data class to combine a ReceiptFilterType with a count
 */
data class ReceiptTypeCount(val filterType: ReceiptFilterType, val count: Int)
