package app.receipts2

import android.content.Context
import android.content.SharedPreferences
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.di2.SwitchingProvider
import dagger.internal.a_2
import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dialogs.DialogFactory
import dialogs.DialogFactory2 as ReceiptRepository

/**
 * Component to handle all receipt functionality
 */
class ReceiptComponent(private val appConfigurationComponent: AppConfigurationComponent,
                       private val userStoreComponent: UserStoreComponentInterface,
                       private val receiptDialogComponentFactory: a_2<*>,
                       private val userPermissionServiceProviderFactory: SwitchingProvider,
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

}
