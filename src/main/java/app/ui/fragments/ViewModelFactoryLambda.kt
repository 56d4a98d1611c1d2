/*
 * Picks the view model factory: the owner's default factory when the owner provides one, otherwise
 * the dialog's own default factory. In `MarketingDialog` the owner is the dialog itself, so both
 * paths give the dialog's factory.
 */
package app.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelFactoryLambda(
    private val receiver: MarketingDialog,
    private val ownerLazy: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: receiver.defaultViewModelProviderFactory
    }
}
