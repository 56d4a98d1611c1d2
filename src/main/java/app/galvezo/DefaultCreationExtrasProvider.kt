/*
 * Supplies CreationExtras on demand: it returns the owner's default extras when the owner has a
 * default factory, and empty extras otherwise.
 */
package app.galvezo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is read only here, so it is resolved when extras are first requested, not
        // at construction.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
