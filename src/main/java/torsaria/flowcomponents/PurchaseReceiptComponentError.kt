/*
 * Errors a purchase receipt component raises; unknown is the only case.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class PurchaseReceiptComponentError: HandleableException() {
    class unknown(): PurchaseReceiptComponentError()
}
