/*
 * Supplies the lazily resolved owner's default view model factory when it has one, otherwise the
 * receipt dialog's own default factory.
 */
package ui.receipt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(
    private val fragment: RennoFenReceiptDialog,
    private val lazyOwner: Lazy<*>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
