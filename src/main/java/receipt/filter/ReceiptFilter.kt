/*
 * Holds one receipt filter option with its checked state, active state and receipt count.
 */
package receipt.filter

import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType

data class ReceiptFilter(
    val receiptFilterType: ReceiptFilterType,
    val isChecked: Boolean,
    val isActive: Boolean,
    val receiptsCount: Int
)
