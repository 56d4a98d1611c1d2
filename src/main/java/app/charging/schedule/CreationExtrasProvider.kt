/*
 * Supplies view-model creation extras on demand, reading the lazily held owner only when invoked
 * and falling back to empty extras when that owner offers no default factory.
 */
package app.charging.schedule

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class CreationExtrasProvider(private val lazyViewModelStoreOwner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return (lazyViewModelStoreOwner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
