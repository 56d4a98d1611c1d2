/*
 * Supplies a ViewModelProvider.Factory. It reads the lazy owner only when invoked and uses the
 * owner's default factory when there is one, otherwise the fragment's own default factory.
 */
package app.calsalio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(private val fragment: AndroidAutoOnboardingBottomSheet, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
        override operator fun invoke(): ViewModelProvider.Factory {
            val owner = ownerLazy.value
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
