package app.receipts

import dk.brarono.componentkit3.Promise

/**
 * Holds the receipts and loads them on request: [load] fetches the receipts and settles [promise]
 * with them, or with the error the fetch ends in.
 */
interface ReceiptRepositoryHolder {
    fun load(promise: Promise<Any?, Throwable, Any?>)
}
