/*
 * Resolves the lazy owner only when invoked, returning its default creation extras, or
 * CreationExtras.Empty when it has no default factory.
 */
package email.chooser.compose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
