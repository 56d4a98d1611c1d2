/*
 * Supplies the ViewModel factory on demand. It resolves the lazy store owner only when invoked and
 * uses that owner's default factory, falling back to the dialog fragment's own default factory
 * when the owner has none.
 */
package app.picker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val dialogFragment: ScheduleTimePickerDialog,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val storeProducer = viewModelLazy.value

        return (storeProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: dialogFragment.defaultViewModelProviderFactory
    }
}
