/*
 * Runs one of many small deferred UI actions through a single Runnable. The integer kind picks a
 * branch, and target carries the one object that branch works on, cast to the type it expects. run
 * does its work on whichever thread calls it and keeps no state of its own, so anything shared
 * lives in the targets. Several branches forward to static helpers of find-page components. Others
 * show or hide the keyboard for address search fields, count down a latch under its lock, offer
 * card activation from a copied link, or refresh the push token.
 */
package app.ui.actions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.composables3.SolveFenListener
import app.composables3.SolveFenPresenter
import app.bindings.AppContext
import app.carwash.WashConfirmStartViewModel
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.firebase.messaging.q
import app.factory2.ComponentFactory
import constraintlayout.HeaderComposeCompatibility
import countdown.CountdownLatch
import app.dialogs.MessageDialogPresenter
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.search.FindStationSearchActivity
import dk.brarono.okbilistkit.components.models.push.PushTokenComponentProtocol
import dk.brarono.okbilistkit.entities.parking.parking_areas.ParkingAreaNotSupportedMessage
import dk.brarono.okbilistkit.extensions.containsCardActivationLink
import dk.brarono.okbilistkit.extensions.containsDigitalCardActivationLink
import dk.brarono.okbilistkit.extensions.containsGiftCardActivationLink
import dk.brarono.smartdirectionskit.ui.JalvoRioActivity
import app.logging2.Logger2 as Logger
import app.dispatch6.PinDialogAction
import shape.dk.okbil.pages.DispatchingCallback
import shape.dk.okbil.pages.find.FindViewModelPager
import shape.dk.okbil.pages.find.ev_charging.MapEVChargingViewModel
import shape.dk.okbil.pages.find.parking.MapParkingViewModel
import shape.dk.okbil.pages.find.point_of_interest_card.PointOfInterestCardPageComponent
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorPageComponent
import shape.dk.okbil.pages.find.state_machines.WaitForReadyStateMachine
import shape.dk.okbil.pages.find.station.OKStationsAllowedTypeComponent
import shape.dk.okbil.pages.other.app_deprecation.AppDeprecationPresenter
import jalvorio.SearchState
import jalvorio.SearchStateConstants
import app.station2.StationSearchViewModel
import android.os.Handler

/**
 * Each instance does one action. run picks the branch by kind, and target must be the object that
 * branch casts it to, or run throws a ClassCastException. Any kind outside 0 to 16 falls to the
 * last branch, which treats target as a string.
 */
internal class UiActionRunnable(
    private val target: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as Handler).sendEmptyMessage(1)
            }
            1 -> {
                val viewModel = target as WashConfirmStartViewModel
                viewModel.startEnabled.set(true)
                viewModel.confirmEnabled.set(true)
            }
            2 -> {
                FindViewModelPager.showParkingAreaNotSupported(target as ParkingAreaNotSupportedMessage)
            }
            3 -> {
                // The EV map's zoom and onboarding checks, posted by enable.
                MapEVChargingViewModel.observeZoomAndOnboarding(target as MapEVChargingViewModel)
            }
            4 -> {
                MapParkingViewModel.resolve(target as Promise<*, *, *>)
            }
            5 -> {
                PointOfInterestCardPageComponent.updateHeader(target as HeaderComposeCompatibility)
            }
            6 -> {
                // The delayed reset of the indicator's purchase state.
                ProcessIndicatorPageComponent.delayPurchaseStateUpdate(target as ProcessIndicatorPageComponent)
            }
            7 -> {
                // The delayed re-evaluation while the map is not ready.
                (target as WaitForReadyStateMachine).delayEvaluateState()
            }
            8 -> {
                OKStationsAllowedTypeComponent.refresh(target as OKStationsAllowedTypeComponent)
            }
            9 -> {
                // The deprecation popover's dismissal, posted by dismiss.
                AppDeprecationPresenter.dismissOnMainThread(target as AppDeprecationPresenter)
            }
            10 -> {
                val directionsActivity = target as JalvoRioActivity
                val holder = directionsActivity.controller
                // The state is read through the controller. A missing controller or field gives
                // null, which is not EDITING, so the keyboard is hidden.
                val searchState = holder?.stateField?.get() as SearchState?
                if (searchState == SearchStateConstants.EDITING) {
                    AppContext.requireContext()
                    val activity = AppContext.currentActivity.get() as Activity?
                    val context1 = AppContext.requireContext()
                    // While editing, the address field is asked for focus, and the keyboard is
                    // requested only if the field actually takes focus.
                    val view = directionsActivity.findViewById<View>(R.id.editTextAddressSearch)
                    if (view.requestFocus()) {
                        val inputMethodManager = context1.getSystemService("input_method") as InputMethodManager
                        if (!inputMethodManager.showSoftInput(view, 2)) {
                            // When the input method manager reports that it did not show the
                            // keyboard, the current activity's window soft input mode is changed
                            // instead, which needs a current activity to exist.
                            activity!!.window.setSoftInputMode(4)
                        }
                    }
                } else {
                    // In any other state the keyboard is hidden from the current activity's
                    // window. With no current activity, nothing is hidden.
                    val context = AppContext.requireContext()
                    val activity = AppContext.currentActivity.get() as Activity?
                    val manager = context.getSystemService("input_method") as InputMethodManager
                    if (activity != null) {
                        manager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                    }
                }
            }
            11 -> {
                val latch = target as CountdownLatch
                // Holding the lock makes the decrement, the check and finish one step, so two
                // threads cannot both see zero and finish twice.
                synchronized(latch.lock) {
                    // A closed latch ignores every further countdown.
                    if (!latch.closed) {
                        latch.count -= 1L
                        val remaining = latch.count
                        // Starting from count 2, the first run leaves 1 and does nothing more, and
                        // the second reaches 0 and finishes. A third run, if the latch is still
                        // open, reaches -1 and records the error.
                        if (remaining <= 0L) {
                            // Counting below zero is recorded as an error instead of finishing again.
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(latch.lock) {
                                    latch.error = error
                                }
                            } else {
                                latch.finish()
                            }
                        }
                    }
                }
            }
            12 -> {
                val searchActivity = target as FindStationSearchActivity
                AppContext.requireContext()
                val activity = AppContext.currentActivity.get() as Activity?
                val context1 = AppContext.requireContext()
                // These are the same focus and keyboard steps as the editing branch of kind 10,
                // applied to the station search screen's address field.
                val view = searchActivity.findViewById<View>(R.id.editTextAddressSearch)
                if (view.requestFocus()) {
                    val inputMethodManager = context1.getSystemService("input_method") as InputMethodManager
                    if (!inputMethodManager.showSoftInput(view, 2)) {
                        activity!!.window.setSoftInputMode(4)
                    }
                }
            }
            13 -> {
                (target as StationSearchViewModel).javaClass
            }
            14 -> {
                // An event-store task: its work runs inside the guard it keeps in slot d.
                val message = target as q
                val guard = message.d as SynchronizationGuard
                val callback = DispatchingCallback(message, 8)
                guard.runCriticalSection(callback)
            }
            15 -> {
                val editText = target as EditText
                editText.requestFocus()
                val text = editText.text
                // The caret goes to the end of the existing text, and null text puts it at 0.
                editText.setSelection(text?.length ?: 0)
                val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is requested through the field's own context, right after the field
                // was asked for focus.
                inputMethodManager.showSoftInput(editText, 1)
            }
            16 -> {
                val presenter = target as SolveFenPresenter
                val clipboardManager = presenter.clipboardManager
                // Nothing happens without a clipboard manager or a primary clip, and only the
                // first item of the clip is read.
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    val primaryClip = clipboardManager.primaryClip
                    val item = primaryClip?.getItemAt(0)
                    // A missing item or text becomes the string "null" through toString, which
                    // fails the activation link check below.
                    val clipboardText = item?.text.toString()
                    val containsActivationLink = clipboardText.containsCardActivationLink()
                    if (containsActivationLink) {
                        // The clip is cleared before the dialog is built, so a later run does not
                        // find and offer the same link again.
                        clipboardManager.clearPrimaryClip()
                        val dialogHelper = presenter.dialogHelper
                        // Once the card is activated through its link there is nothing left to
                        // register by hand: the presenter's pending registration is cancelled.
                        val solveFenListener = SolveFenListener { activated ->
                            if (activated) {
                                presenter.promise?.cancel()
                                presenter.promise = null
                            }
                        }
                        // Cancel is added first, so dialogButtons[0], used as the default button
                        // below, is the cancel button.
                        val dialogButtons = ArrayList<DialogButton>(4)
                        val cancelContext = AppContext.requireContext()
                        val cancelAction: () -> Unit = { dialogHelper.messageDialog.dismiss() }
                        val cancelTitle = AppContext.requireContext().getString(dk.brarono.okdevicekit.R.string.cancel)
                        dialogButtons.add(DialogButton(cancelContext, cancelAction, cancelTitle, false))
                        val confirmContext = AppContext.requireContext()
                        // Confirm passes the copied link and the listener above to
                        // PinDialogAction, which gets the listener's activated result.
                        val confirmAction = PinDialogAction(dialogHelper, clipboardText, 5, solveFenListener)
                        val confirmTitle = AppContext.requireContext().getString(dk.brarono.okbilistkit.R.string.USER_OKCARD_ACTIVATION_CONFIRMATION_POPUP_CONFIRM_ACTION)
                        dialogButtons.add(DialogButton(confirmContext, confirmAction, confirmTitle, false))
                        val dialogContext = AppContext.requireContext()
                        val defaultButton = dialogButtons[0]
                        val title: String
                        // A digital card link gets the digital title and body, and a gift card
                        // link gets the gift card ones. A link that passes the general check but
                        // matches neither type throws here, after the clipboard is already cleared
                        // and before any dialog appears.
                        if (clipboardText.containsDigitalCardActivationLink()) {
                            title = AppContext.requireContext().getString(dk.brarono.okbilistkit.R.string.USER_OKCARD_DIGITAL_CARD_MANUAL_ACTIVATION_CONFIRMATION_POPUP_TITLE)
                        } else if (clipboardText.containsGiftCardActivationLink()) {
                            title = AppContext.requireContext().getString(dk.brarono.okbilistkit.R.string.USER_OKCARD_GIFTCARD_MANUAL_ACTIVATION_CONFIRMATION_POPUP_TITLE)
                        } else {
                            throw Exception("Unsupported card activation type")
                        }
                        val body: String
                        if (clipboardText.containsDigitalCardActivationLink()) {
                            body = AppContext.requireContext().getString(dk.brarono.okbilistkit.R.string.USER_OKCARD_DIGITAL_CARD_MANUAL_ACTIVATION_CONFIRMATION_POPUP_BODY)
                        } else if (clipboardText.containsGiftCardActivationLink()) {
                            body = AppContext.requireContext().getString(dk.brarono.okbilistkit.R.string.USER_OKCARD_GIFTCARD_MANUAL_ACTIVATION_CONFIRMATION_POPUP_BODY)
                        } else {
                            throw Exception("Unsupported card activation type")
                        }
                        val dialogModel = MessageDialogViewModel(
                            dialogContext,
                            dialogButtons,
                            defaultButton,
                            true,
                            dk.brarono.okbilistkit.R.drawable.icon_ok_card_round,
                            title,
                            body,
                            true,
                            true,
                        )
                        // The model is stored on the helper before showing, so the helper holds
                        // the same model that the dialog displays.
                        dialogHelper.dialogViewModel = dialogModel
                        dialogHelper.messageDialog.showMessageDialogWithActions(dialogModel, false, null)
                    }
                }
            }
            else -> {
                val tokenString = target as String
                // The string is only logged; fetchToken takes no argument, so the component
                // obtains the token on its own.
                Logger.AutoStartLogger.log("Token from service: %s", tokenString)
                val tokenComponent = ComponentFactory.pushTokenComponent.value as PushTokenComponentProtocol
                tokenComponent.fetchToken()
            }
        }
    }
}
