/*
 * Sends one callback argument to one of many view-model or presenter handlers, chosen by the
 * integer kind fixed at construction, so one class can serve as many one-argument function
 * references. Most kinds cast the receiver and the argument and make a single call. Kinds 10 and
 * 15 compare a picked vehicle with the current one and may show a warning dialog before the change
 * is applied. Kind 11 may show a confirm dialog before a new payment method is saved, and kind 12
 * answers a pending promise with a payment method id or starts the payment flow.
 */
package app.parking.search

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_barcode.g2_2
import cz.StringUtils2
import dk.ok.android.obrono.R
import dk.brarono.feature.common.station.popover.vehicle.SelectVehicleInfo
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import dk.brarono.okbilistkit.components.pages.other.PageActionRunnable
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.evcharging.flow.SelectVehicleLambda
import collections.CollectionUtils
import app.payment2.SelectablePaymentMethod
import app.bindingadapters.getVehicleLabel
import coroutinescope.CoroutineLauncher
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.addvehicle.VehicleSelectInfo
import app.dialogs.MessageDialogPresenter
import app.dravorix.NoVehicle
import app.dravorix.OtherVehicle
import app.dravorix.RegistrationSelection
import app.calsalio.SuspendDispatchLambda
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmTask
import products.ProductsNavigationStepViewModel
import actions2.VelteTecSubscriptionMatcher
import actions2.VehicleActionHandler
import actions2.WashProgramSelectViewModel
import actions2.WashSelectProgramUiState
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderError
import jalvorio.SearchState
import jalvorio.JalvoRioViewComponent
import app.consumption.action.BrareRixAction
import app.consumption.action.BrareRixViewModel2
import app.ui.lambdas2.VehicleOdometerInputProvider
import app.checkout.ProductConfirmUIState
import app.checkout.ProductConfirmViewModel
import app.checkout.VehicleSheetAction
import app.checkout.JalveRexProductConfirmViewModel
import app.bindings.AppContext
import app.composables3.SolveFenPresenter
import app.composables3.SolveFenUiState
import app.services.AppServices
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LoadingState2 as LoadingState

/**
 * Bound function reference that forwards its single argument to the handler selected by [kind].
 */
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Any? {
    /**
     * The receiver and the argument are cast without checks, so pairing a kind with the wrong
     * receiver or argument type throws ClassCastException; any kind above 16 falls through to the
     * card-authentication handler.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val p0 = arg as String
                (this.receiver as EVSearchViewModel).onQueryChanged(p0)
            }
            1 -> {
                (this.receiver as EVSearchViewModel).onSuggestionSelected(arg as ParkingSamples)
            }
            2 -> {
                (this.receiver as EVSearchViewModel).onHistoryItemDeleted(arg as PlacesSearchResult)
            }
            3 -> {
                (this.receiver as EVSearchViewModel).onFillClicked(arg as String)
            }
            4 -> {
                (this.receiver as EVSearchViewModel).onFilterChanged(arg as AutoCompleteSearchFilter)
            }
            // Kinds 5 and 6 make the same call, so either one forwards a scanned URL to the
            // products step.
            5 -> {
                val p0 = arg as String
                (this.receiver as ProductsNavigationStepViewModel).onScannedUrl(p0)
            }
            6 -> {
                val p0 = arg as String
                (this.receiver as ProductsNavigationStepViewModel).onScannedUrl(p0)
            }
            // Kind 7 calls no handler; it writes the search state straight into the component's
            // stateField.
            7 -> {
                (this.receiver as JalvoRioViewComponent).stateField.set(arg as SearchState)
            }
            8 -> {
                (this.receiver as VehicleOdometerInputProvider).onOdometerValueChange(arg as String)
            }
            9 -> {
                (this.receiver as VehicleOdometerInputProvider).onVehicleValueChange(arg as String)
            }
            // Kind 10 handles a vehicle picked in the wash-program selector. If the picked title
            // equals the id of the vehicle already in the UI state, nothing has changed and the
            // selector only closes.
            10 -> {
                val p0 = arg as VehicleSelectInfo
                val receiver = this.receiver as WashProgramSelectViewModel
                val p1 = p0.title
                val uiState = receiver.uiState
                if (p1 == (uiState.value as WashSelectProgramUiState).selectedVehicle.id) {
                    receiver.onDismissVehicleSelector()
                } else {
                    val freeCustomVehicle = (uiState.value as WashSelectProgramUiState).selectedVehicle
                    val products = receiver.washProductData.washProducts
                    // The warning is needed only when at least one wash product matches a VelteTec
                    // subscription for the current vehicle; any() stops at the first match, and an
                    // empty product list gives false.
                    val hasVelteTec = products.any { product ->
                        VelteTecSubscriptionMatcher.findMatchingVelteTecSubscription(
                            product,
                            freeCustomVehicle,
                            receiver.washProductData.velteTecSubscriptionProducts
                        ) != null
                    }
                    // Picking another VelteTec-type vehicle skips the warning; any other type,
                    // together with a matching subscription, shows it.
                    val isNotVelteTec = p0.type !== SelectVehicleInfo.Type.velteTec
                    if (hasVelteTec && isNotVelteTec) {
                        val context = AppContext.getContext()
                        // A current activity must be set to host the dialog; the !! throws if
                        // there is none.
                        val lastActivity = AppContext.currentActivity.get()!! as BaseActivity
                        val changeMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING,
                            p0.getVehicleLabel(context)
                        )
                        val confirmMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_CHANGE,
                            p0.getVehicleLabel(context)
                        )
                        val selectedVehicle = (uiState.value as WashSelectProgramUiState).selectedVehicle
                        // The keep text names the current vehicle: its registration for a
                        // registration selection, or the generic other-vehicle text for no
                        // vehicle, the OtherVehicle singleton or null. Any other selection type
                        // throws.
                        val name: String = when (selectedVehicle) {
                            is RegistrationSelection -> selectedVehicle.registration
                            is NoVehicle, OtherVehicle.instance, null ->
                                context.getString(R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_OTHER)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val keepMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_KEEP,
                            name
                        )
                        // The dialog is stored in popoverObservable so that the change callback
                        // below can dismiss it; the keep action goes to VehicleActionHandler with
                        // kind 1.
                        receiver.popoverObservable = g2_2.a(
                            context,
                            lastActivity,
                            changeMessage,
                            confirmMessage,
                            keepMessage,
                            {
                                // Changing keeps the new vehicle: the warning closes with the
                                // selector and the choice is stored.
                                receiver.popoverObservable?.dismiss()
                                receiver.onDismissVehicleSelector()
                                // The stored selection is the picked title, the same value that
                                // was compared with the current id above.
                                receiver.washProgramPageComponent.setCurrentVehicleSelection(p1)
                            },
                            VehicleActionHandler(receiver, 1)
                        )
                    } else {
                        // With no warning, the selector closes and the picked title is stored at
                        // once, the same steps the change button runs.
                        receiver.onDismissVehicleSelector()
                        receiver.washProgramPageComponent.setCurrentVehicleSelection(p1)
                    }
                }
            }
            // Kind 11 handles a payment method picked in the product confirm sheet. The sheet
            // closes first, and if the picked token equals the selected one nothing more happens.
            // With no selected method, the pick counts as a change unless its token is also null.
            11 -> {
                val p0 = arg as SelectablePaymentMethod
                val receiver = this.receiver as ProductConfirmViewModel
                receiver.onDismissSelectPaymentMethodBottomSheet()
                val selectedPaymentMethod = receiver.selectedPaymentMethod
                val paymentMethod = p0.paymentMethod
                if (paymentMethod.token != selectedPaymentMethod?.token) {
                    val productConfirmInfo = (receiver.stateFlow.value as ProductConfirmUIState).productConfirmInfo
                    // Only wash purchases can need the warning; every other product saves the new
                    // method directly.
                    if (productConfirmInfo is ProductConfirmInfo.wash) {
                        var isGiftCard: Boolean
                        var isGiftCard2: Boolean
                        // The warning appears when either the old or the new method is a gift-card
                        // OkCard. For example, switching from a gift card to any other method
                        // warns, and so does switching from any other method to a gift card.
                        if (selectedPaymentMethod is OkCard && selectedPaymentMethod.isGiftCard()) {
                            isGiftCard = true
                        } else {
                            isGiftCard = false
                        }
                        if (paymentMethod is OkCard && paymentMethod.isGiftCard()) {
                            isGiftCard2 = true
                        } else {
                            isGiftCard2 = false
                        }
                        if (isGiftCard || isGiftCard2) {
                            val exception = ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase()
                            // With no activity to host the dialog, the pending confirm promise
                            // fails with the invalidated-purchase error instead; if no promise is
                            // pending, nothing happens.
                            val lastActivity = AppContext.currentActivity.get() as BaseActivity?
                            val context = AppContext.getContext()
                            if (lastActivity == null) {
                                val promise = receiver.pendingConfirmPromise
                                promise?.returnError(exception)
                            } else {
                                val sessionService = AppServices.getSessionService()
                                val presenter = MessageDialogPresenter(lastActivity, sessionService)
                                // Cancel is bound to PageActionRunnable with kind 11 on the
                                // presenter, and change to ParkingConfirmTask, which receives the
                                // view model, the picked method, the presenter and the error.
                                val actions = arrayOf(
                                    DialogButton(
                                        context,
                                        PageActionRunnable(presenter, 11),
                                        context.getString(dk.brarono.okdevicekit.R.string.cancel),
                                        false
                                    ),
                                    DialogButton(
                                        context,
                                        ParkingConfirmTask(
                                            receiver, p0, presenter, exception, 1
                                        ),
                                        context.getString(R.string.change),
                                        false
                                    )
                                )
                                val buttons = CollectionUtils.listOf(*actions)
                                val title = context.getString(
                                    dk.brarono.okbilistkit.R.string.wash_payment_type_changed_warning_title
                                )
                                val body = context.getString(
                                    dk.brarono.okbilistkit.R.string.wash_payment_type_changed_warning_description
                                )
                                val dialogWithActions = MessageDialogViewModel(
                                    context,
                                    buttons,
                                    null,
                                    false,
                                    dk.brarono.okdevicekit.R.drawable.kort_ikon_errer,
                                    title,
                                    body,
                                    true,
                                    true
                                )
                                presenter.showMessageDialogWithActions(
                                    dialogWithActions,
                                    false,
                                    null
                                )
                            }
                        } else {
                            // Neither method is a gift card, so the pick is saved without a
                            // dialog.
                            receiver.savePreferredPaymentMethod(p0)
                        }
                    } else {
                        receiver.savePreferredPaymentMethod(p0)
                    }
                }
            }
            // Kind 12 answers the pending payment-method promise. A non-null argument's id is used
            // first, then the selected method's id. With neither, the payment flow is launched and
            // the promise is not answered here. For example, a null argument with a selected
            // method whose id is X returns X. A null promise drops the id.
            12 -> {
                val p0 = arg as PaymentMethod?
                val receiver = this.receiver as ProductConfirmViewModel
                val selectedPaymentMethod = receiver.selectedPaymentMethod
                if (p0 != null) {
                    val promise = receiver.paymentMethodPromise
                    promise?.returnValue(p0.id)
                } else if (selectedPaymentMethod != null) {
                    val promise = receiver.paymentMethodPromise
                    promise?.returnValue(selectedPaymentMethod.id)
                } else {
                    receiver.launchPaymentFlow()
                }
            }
            13 -> {
                (this.receiver as JalveRexProductConfirmViewModel).onPaymentMethodSelected(
                    arg as SelectablePaymentMethod
                )
            }
            14 -> {
                (this.receiver as BrareRixViewModel2).onEvent(arg as BrareRixAction)
            }
            // Kind 15 handles a vehicle picked in the product confirm sheet. A title equal to the
            // selected vehicle's registration number only closes the sheet; with no selected
            // vehicle, a non-null title counts as a change.
            15 -> {
                val p0 = arg as VehicleSelectInfo
                val receiver = this.receiver as JalveRexProductConfirmViewModel
                val p1 = p0.title
                val vehicle = receiver.getSelectedVehicle()
                if (p1 == vehicle?.registrationNumber) {
                    receiver.onDismissSelectVehicleBottomSheet()
                } else {
                    // Here the warning depends only on the product being free and the picked
                    // vehicle not being a VelteTec type, with no subscription lookup as in kind
                    // 10.
                    val isFree = receiver.viewState.value.productConfirmInfo.isFree
                    val isNotVelteTec = p0.type !== SelectVehicleInfo.Type.velteTec
                    if (isFree && isNotVelteTec) {
                        val context = AppContext.getContext()
                        // Any dialog already open is closed before the new one replaces it in
                        // cardDialog.
                        val dialog = receiver.cardDialog
                        dialog?.dismiss()
                        val lastActivity = AppContext.currentActivity.get()!! as BaseActivity
                        val title = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING,
                            p0.getVehicleLabel(context)
                        )
                        val confirmMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_CHANGE,
                            p0.getVehicleLabel(context)
                        )
                        val currentVehicle = receiver.getSelectedVehicle()
                        // With no selected vehicle, the keep text uses the generic other-vehicle
                        // string.
                        val name = currentVehicle?.registrationNumber ?:
                            context.getString(R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_OTHER)
                        val keepMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_KEEP,
                            name
                        )
                        receiver.cardDialog = g2_2.a(
                            context,
                            lastActivity,
                            title,
                            confirmMessage,
                            keepMessage,
                            {
                                // Changing closes the warning and runs the vehicle change, as an
                                // unwarned change does.
                                receiver.cardDialog?.dismiss()
                                // The vehicle change is launched in the view model's scope through
                                // SelectVehicleLambda, which receives the picked vehicle and the
                                // free flag.
                                CoroutineLauncher.launch(
                                    receiver.viewModelScope,
                                    null,
                                    null,
                                    SelectVehicleLambda(4, receiver, p0, null, isFree),
                                    3
                                )
                            },
                            VehicleSheetAction(receiver, 3)
                        )
                    } else {
                        // With no warning, the change is launched right away with the same
                        // arguments the change button uses.
                        CoroutineLauncher.launch(
                            receiver.viewModelScope,
                            null,
                            null,
                            SelectVehicleLambda(4, receiver, p0, null, isFree),
                            3
                        )
                    }
                }
            }
            // Kind 16 forwards the card number, and every other remaining kind forwards the
            // card-authentication text, to the same presenter.
            16 -> {
                (this.receiver as SolveFenPresenter).onCardNumberChanged(arg as String)
            }
            else -> {
                (this.receiver as SolveFenPresenter).onCardAuthenticationChanged(arg as String)
            }
        }
        // Each branch ends here, so every kind returns Unit.
        return Unit
    }
}
