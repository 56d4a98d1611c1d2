/*
 * Supplies creation extras for the view model. It uses the owner's default extras when the owner
 * has a default factory, and empty extras otherwise.
 */
package app.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class ViewModelExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner?>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading the lazy resolves the shared owner on first use.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
