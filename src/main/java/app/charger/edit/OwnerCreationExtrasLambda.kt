package app.charger.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Creation extras of the lazily resolved owner, or empty extras when it has no default factory
class OwnerCreationExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Resolved on each call rather than at construction, so the owner can still be created
        // late.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
