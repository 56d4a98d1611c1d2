/*
 * Supplies ViewModel creation extras on demand. It resolves the lazy store owner only when invoked
 * and falls back to CreationExtras.Empty if the owner has no default factory.
 */
package app.picker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val storeProducer = viewModelLazy.value
        return (storeProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
