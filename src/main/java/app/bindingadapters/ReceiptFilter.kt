/*
 * Finds the count for one receipt filter type. The first match wins, and a type with no entry
 * gives 0.
 */
package app.bindingadapters

import androidx.databinding.BindingAdapter
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType
import receipt.filter.ReceiptTypeCount

@BindingAdapter("receiptTypeCounts", "filterType", requireAll = true)
fun findCountForFilter(receiptTypeCounts: ArrayList<ReceiptTypeCount>, filter: ReceiptFilterType) = receiptTypeCounts.firstOrNull {
    it.filterType == filter
}?.count ?: 0
