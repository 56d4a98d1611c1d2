/*
 * Chooses the view-model factory lazily. It uses the owner's default factory when the owner
 * provides one, and otherwise falls back to the bottom sheet's own default factory.
 */
package app.common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowBottomSheet

class ViewModelFactoryLambda(
    private val bottomSheet: MicroOnboardingFlowBottomSheet,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        val userFactory: ViewModelProvider.Factory? = owner?.defaultViewModelProviderFactory
        // Reached with the bottom sheet's factory whenever the owner does not implement
        // HasDefaultViewModelProviderFactory.
        return userFactory ?: bottomSheet.defaultViewModelProviderFactory
    }
}
