/*
 * Supplies the view model factory on demand, preferring the store owner's default factory and
 * falling back to the dialog's own.
 */
package app.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class DefaultViewModelFactoryProvider(
    private val owner: RennoFenOnboardingDialog,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy here resolves the owner on the first call.
        val provider = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return provider?.defaultViewModelProviderFactory
            ?: owner.defaultViewModelProviderFactory
    }
}
