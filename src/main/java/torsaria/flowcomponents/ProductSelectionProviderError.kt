/*
 * Errors a product selection provider raises; the only case is cancelled.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class ProductSelectionProviderError: HandleableException() {
    class cancelled(): ProductSelectionProviderError()
}
