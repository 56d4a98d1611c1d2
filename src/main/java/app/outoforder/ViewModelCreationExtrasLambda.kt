/*
 * Supplies view model creation extras lazily: the owner is resolved only when invoked, and its
 * default extras are used if it offers a default factory, otherwise empty extras.
 */
package app.outoforder

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading the lazy value here, not at construction, delays the owner until extras are
        // needed.
        val viewModelStoreOwner: ViewModelStoreOwner = this.owner.value
        val defaultViewModelCreationExtras =
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner else null
        return defaultViewModelCreationExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
