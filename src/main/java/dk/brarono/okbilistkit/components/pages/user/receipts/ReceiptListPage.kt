/*
 * Outcome of loading the receipt list: either the receipt periods, or the error together with a
 * message to show.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts

import dk.brarono.okbilistkit.components.models.receipts.ReceiptPeriod

sealed class ReceiptListPage {
    data class success(val periods: List<ReceiptPeriod>) : ReceiptListPage()
    data class failure(val error: Exception, val errorMessage: String) : ReceiptListPage()
}
