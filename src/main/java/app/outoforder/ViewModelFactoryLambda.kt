/*
 * Picks the view model factory lazily: the owner's default factory when the owner has one, else
 * the dialog fragment's own default factory.
 */
package app.outoforder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryLambda(
    private val fragment: WarnOutOfOrderDialog,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Resolving the owner only on invoke keeps it from being created before the view model is
        // requested.
        val viewModelStoreOwner: ViewModelStoreOwner = this.owner.value
        val hasDefaultViewModelProviderFactory =
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner else null
        // The fragment fallback means a factory is returned even for an owner without a default
        // one.
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
