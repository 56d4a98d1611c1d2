/*
 * Supplies a ViewModelProvider.Factory on demand, resolving the lazy owner only when invoked and
 * preferring that owner's default factory.
 */
package app.galvezo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: RennoFenChargingFlowDialog,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // When the owner has no default factory, the factory falls back to the dialog
            // fragment's own default factory.
            fragment.defaultViewModelProviderFactory
        }
    }
}
