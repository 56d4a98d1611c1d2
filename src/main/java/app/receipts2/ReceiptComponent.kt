package app.receipts2

import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.di2.SwitchingProvider
import com.google.firebase.firestore.remote.o
import dagger.internal.Provider
import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dialogs.DialogFactory
import dialogs.DialogFactory2 as ReceiptRepository

/**
 * Component to handle all receipt functionality
 */
class ReceiptComponent(val appConfigurationComponent: AppConfigurationComponent,
                       val userStoreComponent: UserStoreComponentInterface,
                       private val receiptDialogComponentFactory: Provider<*>,
                       private val userPermissionServiceProviderFactory: SwitchingProvider<*>,
                       private val receiptRepository: ReceiptRepository,
                       private val anyNavigationViewModelCreator: DialogFactory) : Component() {

  // -- Companion --------------------------------------------------------------------------------------------------
  companion object {
    /**
     * The constant's value is the same as its name. Renaming the string would orphan flags already
     * stored under the old key.
     */
    const val RECEIPT_PROMPT_ALREADY_SHOWN_KEY: String = "RECEIPT_PROMPT_ALREADY_SHOWN_KEY"
  }

  // -- Class Variables --------------------------------------------------------------------------------------------
  val sharedPreferences: SharedPreferences = AppContext.context().getSharedPreferences("RECEIPT",
      Context.MODE_PRIVATE)

  /** This component, as the receipt prompt check (o case 25) reaches it. */
  val componentReference: WeakReference<ReceiptComponent> = WeakReference(this)

  /**
   * After a purchase receipt: asks whether the logged-out user should be prompted to log in for
   * receipts, and shows the prompt if so (o case 25, which the EV receipt steps run directly).
   */
  fun checkAllPendingReceipts() {
    o(this, 25).run()
  }

}
