/*
 * Supplies creation extras for the view model, taking the store owner's defaults when it provides
 * them and CreationExtras.Empty otherwise.
 */
package app.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ViewModelCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Resolves the lazy owner on first use.
        val provider = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return provider?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
