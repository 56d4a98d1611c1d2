/*
 * Supplies the lazily resolved owner's default creation extras, or empty extras when that owner
 * has no default factory.
 */
package ui.receipt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(private val lazyOwner: Lazy<*>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
