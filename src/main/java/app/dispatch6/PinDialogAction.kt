/*
 * Bundles several unrelated dialog button handlers into one ActionCallback. The three untyped
 * fields are cast inside execute according to kind, so each kind expects a fixed combination of
 * payload, target and extra types, and a mismatch throws ClassCastException. Kinds 0 to 5 handle a
 * security event, wash completion confirmation, parking timeslot confirmation and OK card
 * activation, and any other kind opens the phone dialer. The secondary constructor builds the
 * dialer case with kind 6.
 */
package app.dispatch6

import app.action.PhoneCallOk
import app.action.PhoneCallStation
import app.action.EventDispatcher
import app.dialog.ClientCode
import app.dialogs.MessageDialogPresenter
import app.wash.WashProgressPresenter
import app.wash.WashStartedPopoverViewModel
import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableBoolean
import app.composables3.SolveFenListener
import app.wash.api.ServiceLocator
import app.di2.AppComponent
import app.errors.Marker
import app.okcard.CardActivator
import evcharging.ui.EVActionSuspendLambda
import dialogs.ActionCallback
import dialogs.MessageDialogViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.giftcard.GiftCardComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.DigitalOKCardComponentInterface
import dk.brarono.okbilistkit.components.pages.user.OKCardManualActivationHandlerComponent
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.phone
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand

// Dialog button action; kind selects which of the bundled actions runs.
class PinDialogAction(
    val payload: Any?,
    val target: Any?,
    val kind: Int,
    val extra: Any?
) : ActionCallback {

    /**
     * The arguments are reordered so the presenter becomes payload, the activity becomes target
     * and the client code becomes extra, which matches the casts in the fallback branch.
     */
    constructor(activity: BaseActivity, clientCode: ClientCode, presenter: MessageDialogPresenter)
        : this(presenter, activity, 6, clientCode)

    override fun execute() {
        when (kind) {
            0 -> {
                val presenter = payload as MessageDialogPresenter
                val viewModel = target as CardDetailsViewModel
                val chartRange = extra as PaymentSecurityType
                presenter.dismiss()
                viewModel.handleSecurityEvent(chartRange)
            }
            1 -> {
                // The cast is unchecked. The promise is resolved with completeTransaction before
                // the dialog is closed, and the optional flag is reset afterwards.
                val promise = payload as Promise<Any?, Throwable, Any?>
                val viewModel = target as WashStartedPopoverViewModel
                val flag = extra as ObservableBoolean?
                promise.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
                viewModel.confirmDialog?.dismiss()
                flag?.set(false)
            }
            2 -> {
                val promise = payload as Promise<Any?, Throwable, Any?>
                val viewModel = target as WashProgressPresenter
                val flag = extra as ObservableBoolean?
                promise.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
                // Unlike kind 1, a null confirmDialog here throws NullPointerException, and by
                // then the promise has already been resolved.
                viewModel.confirmDialog!!.dismiss()
                flag?.set(false)
            }
            // Kinds 3 and 4 differ only in which view model class's static confirm handler
            // receives the presenter, restriction and view model.
            3 -> {
                val presenter = payload as MessageDialogPresenter
                val block = target as ParkingPrice.TimeslotRestriction
                val viewModel = extra as ParkingProductSelectionProviderViewModel
                ParkingProductSelectionProviderViewModel.handleTimeslotRestrictionConfirm(presenter, block, viewModel)
            }
            4 -> {
                val presenter = payload as MessageDialogPresenter
                val block = target as ParkingPrice.TimeslotRestriction
                val viewModel = extra as ParkingProductSelectionViewModel
                ParkingProductSelectionViewModel.handleTimeslotRestrictionConfirm(presenter, block, viewModel)
            }
            5 -> {
                val cardActivator = payload as CardActivator
                val cardCode = target as String
                val callback = extra as SolveFenListener
                // If the dialog view model is null, no loading indicator starts, but the presenter
                // cast on the next line is not nullable.
                val dialogViewModel = cardActivator.dialogViewModel as MessageDialogViewModel?
                dialogViewModel?.startLoading()
                val presenter = cardActivator.messageDialog as MessageDialogPresenter
                // A new activation handler is assembled from the app component's providers on
                // every press.
                val registry = ServiceLocator.component() as AppComponent
                val handler = OKCardManualActivationHandlerComponent(
                    registry.digitalOkCardComponentProvider.get() as DigitalOKCardComponentInterface,
                    registry.giftCardComponentProvider.get() as GiftCardComponentInterface,
                    registry.errorHandlerProvider.get() as Marker
                )
                // The activation result is delivered on the main thread to an
                // EVActionSuspendLambda built from the callback, activator, presenter and the
                // value 8.
                handler.handleOKCardActivationLink(cardCode).onMainResult(
                    EVActionSuspendLambda(callback, cardActivator, presenter, 8)
                )
            }
            else -> {
                val activity = target as BaseActivity
                val clientCode = extra as ClientCode
                val presenter = payload as MessageDialogPresenter
                val dispatcher = EventDispatcher.instance
                // Both phone analytics events are sent before the dial intent starts, so they are
                // recorded even if starting the activity throws.
                dispatcher.sendEvent(phone(PhoneCallOk.INSTANCE))
                dispatcher.sendEvent(phone(PhoneCallStation.INSTANCE))
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The dialog is dismissed only after the activity has started.
                activity.startActivity(Intent("android.intent.action.DIAL", Uri.parse("tel:" + clientCode.code)))
                presenter.dismiss()
            }
        }
    }
}
