/*
 * Contract for loading the receipt list page as a promise.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts

import dk.brarono.componentkit3.Promise

interface ReceiptListPageComponentProtocol {
    fun receipts(): Promise<*, *, *>
}
