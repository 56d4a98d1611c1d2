/*
 * Supplies a view model factory from a lazily resolved store owner, falling back to the dialog's
 * own default factory.
 */
package app.receipts.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda(
    private val dialog: ReceiptFilterDialog,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = viewModelLazy.value
        // A store owner without a default factory gets the dialog's factory instead.
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: dialog.defaultViewModelProviderFactory
    }
}
