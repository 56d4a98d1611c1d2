package app.charging.schedule

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Resolves the ViewModel factory: the owner's default factory if it has one, else the dialog's.
class ViewModelFactoryLambda(val dialog: RennoFenScheduleDialog, val ownerProvider: Lazy<ViewModelStoreOwner>)
    : Function0<ViewModelProvider.Factory> {

  /**
   * Reading ownerProvider.value initializes the lazy owner on the first call.
   */
  override fun invoke(): ViewModelProvider.Factory {
    val sub = (ownerProvider.value as? HasDefaultViewModelProviderFactory)
      ?.defaultViewModelProviderFactory
    // Owners without a default factory fall back to the dialog's factory.
    return sub ?: dialog.defaultViewModelProviderFactory
  }
}
