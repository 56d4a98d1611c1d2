/*
 * Opens the PIN save dialog over the activity on screen and queues its work on the main executor.
 * It builds a session component, a view model keyed by DialogStateKeys.daldaTra, a CardPinPopover
 * for the given PIN type, and a dialog session that stays open on outside touches, then hands them
 * all to PinSaveRunnable.
 */
package app.payment.helpers

import app.bindings.AppContext
import app.di2.AppComponent
import app.dispatch3.PinSaveRunnable
import app.wash.api.ServiceLocator
import dialogs.DialogStateKeys
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import pin.popover.CardPinPopover
import torsaria.UIComponents.PinSavePinInformationType

internal object PinSaveLauncher {
  fun show(
    pinCode: String,
    pinType: PinSavePinInformationType,
    onSuccessCallback: () -> Unit,
    onCancelCallback: (Any?) -> Unit,
  ) {
    val sessionComponent = (ServiceLocator.appComponent() as AppComponent).createSessionComponent()
    val appStateComponent = (ServiceLocator.appComponent() as AppComponent).appStateComponent
    val viewModel = appStateComponent.create(DialogStateKeys.daldaTra)
    val listener = CardPinPopover(viewModel, pinType)
    // With no current activity it returns here, so neither callback is ever run.
    val activity = (AppContext.currentActivity.get() as BaseActivity?) ?: return
    val builder = sessionComponent.createDialog(activity)
    val session = builder.createDaldaTra(viewModel, dissmissOnTouchOutside = false)
    ComponentKit.getMainExecutor().execute(
      PinSaveRunnable(session, listener, pinCode, onSuccessCallback, onCancelCallback),
    )
  }
}
