/*
 * Runs one of many actions through a bound, argument-less function reference. Each instance
 * carries a receiver and an action code, and invoke casts the receiver to the type that code
 * expects before running the matching behaviour. The behaviours dismiss dialogs, resolve or reject
 * pending promises held by presenters and view models, update their state flows, and launch
 * follow-up screens such as PIN entry, payment method selection, vehicle selection or the wash
 * card popover. Several branches first check a loading or pinCodeShown flag so that a repeated tap
 * does nothing. If the receiver does not match the type its code expects, the cast throws a
 * ClassCastException when invoke runs.
 */
package ui

import android.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import app.station.card.SafeWashCard
import app.checkout.ProductConfirmViewModel
import app.checkout.VehicleSheetAction
import app.checkout.JalveRexProductConfirmViewModel
import app.checkout.LoadSelectVehicleState
import app.checkout.ShowPaymentMethodSelection
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import app.ui.common.BaseActivity2
import app.dialogs.ChargingChartContent as SheetConfig
import dialogs.SoftKeyboardHider
import dk.brarono.feature.common.station.popover.PaymentConfirmState
import dk.brarono.feature.common.station.popover.business_card_input.RequiresState
import dk.brarono.okbilistdebug.DebugDialogClickListener
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardRegistrationV2
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.dravorix.NoVehicle
import app.dravorix.OtherVehicle
import app.dravorix.RegistrationSelection
import app.dravorix.VehicleChoice
import app.rennofen.inputcable.RennoFenWarnViewModel
import app.rennofen.inputcable.InputCableDialog
import app.rennofen.inputcable.copy
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui2.SwitchingLambda
import app.logging2.Logger2
import app.dialogs.MessageDialogPresenter
import app.ui.lambdas2.VehicleOdometerInputProvider
import app.composables3.SolveFenPresenter
import app.payment.helpers.PinSaveLauncher
import products.SelectedPaymentMethod
import products.SelectedVehicleState
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.OnboardingActionDispatcher
import app.compose.lambdas.SwipeButtonStatesAlt.Completed as ConfirmedSwipeState
import torsaria.UIComponents.PinSavePinInformationType
import torsaria.flowcomponents.FlowCallback
import torsaria.flowcomponents.station.pump.ConfirmProductSelection
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleInformationProviderError
import actions2.WashProgramSelectViewModel
import washselection.NoWashSelection
import app.addvehicle.WashSelectionDuringPurchaseFlow

/*
 * Bound function reference without arguments; [action] selects which receiver method it runs.
 */
class ReceiverAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val action: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The receiver given to the constructor must already have the type the selected branch casts
     * to. Every path ends by returning Unit, so callers using this as () -> Any? get no meaningful
     * value back.
     */
    override fun invoke(): Any? {
        when (action) {
            // Codes 0 and 1 both dismiss the price details dialog.
            0 -> (this.receiver as PriceDetailsDialog).dismiss()
            1 -> (this.receiver as PriceDetailsDialog).dismiss()
            2 -> {
                val presenter = this.receiver as VehicleOdometerInputProvider
                // The loading flag makes a repeated submit a no-op. Inputs are disabled and
                // loading is set in one update, before any promise is resolved.
                if (!presenter.mutableState.value.loading) {
                    presenter.mutableState.update {
                        it.copy(inputsEnabled = false, loading = true)
                    }

                    // Missing input falls back to defaults: a null vehicle becomes an empty
                    // string. The odometer text is parsed as a double and then truncated, so
                    // "12345.9" gives 12345, while null or unparsable text such as "12a" gives 0.
                    val vehicle = presenter.mutableState.value.vehicleValue ?: ""
                    val odometer = presenter.mutableState.value.odometerValue?.toDoubleOrNull()?.toInt() ?: 0

                    // Only the promise that matches requiresState is resolved, and Both receives a
                    // Pair of vehicle and odometer. If that promise is null, nothing is resolved
                    // and loading stays true.
                    when (presenter.requiresState) {
                        RequiresState.OdometerOnly -> {
                            presenter.odometerPromise?.returnValue(odometer)
                        }

                        RequiresState.PlainTextVehicleOnly -> {
                            presenter.vehiclePromise?.returnValue(vehicle)
                        }

                        RequiresState.Both -> {
                            presenter.vehicleAndOdometerPromise?.returnValue(vehicle to odometer)
                        }
                    }
                }
            }
            3 -> {
                // Cancelling rejects all three promises with the same cancelled error, whichever
                // one is pending, and then hides the keyboard.
                val presenter = this.receiver as VehicleOdometerInputProvider
                val error = OKCardVehicleInformationProviderError.cancelled()
                presenter.odometerPromise?.returnError(error)
                presenter.vehiclePromise?.returnError(error)
                presenter.vehicleAndOdometerPromise?.returnError(error)
                presenter.hideKeyboard()
            }
            4 -> {
                val viewModel = this.receiver as WashProgramSelectViewModel
                // Re-applies the vehicle that is already selected in uiState.
                viewModel.updateVehicleSelection(viewModel.uiState.value.selectedVehicle)
            }
            5 -> (this.receiver as WashProgramSelectViewModel).onDismissVehicleSelector()
            6 -> (this.receiver as ProductConfirmViewModel).onDismissSelectPaymentMethodBottomSheet()
            7 -> (this.receiver as ProductConfirmViewModel).launchPaymentFlow()
            8 -> (this.receiver as JalveRexProductConfirmViewModel).clearPaymentObserver()
            9 -> {
                val viewModel = this.receiver as JalveRexProductConfirmViewModel
                // The selection flow runs as a coroutine in viewModelScope, so it is cancelled
                // together with the view model.
                viewModel.viewModelScope.launch { ShowPaymentMethodSelection(viewModel)() }
            }
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // which is the case where a plain dismiss would throw.
            10 -> (this.receiver as InputCableDialog).dismissAllowingStateLoss()
            11 -> (this.receiver as RennoFenWarnViewModel).uiState.update { it.copy(showDismissDialog = false) }
            12 -> (this.receiver as ProductConfirmViewModel).didPressPaymentMethodButton()
            13 -> {
                val productConfirmViewModel = this.receiver as ProductConfirmViewModel
                // The swipe button is marked completed before the pending promise is resolved. The
                // button therefore shows as confirmed even when no promise is pending.
                productConfirmViewModel.stateFlow.update { it.copy(swipeConfirmButtonState = ConfirmedSwipeState) }

                productConfirmViewModel.pendingConfirmPromise?.returnValue(Unit)
            }
            14 -> {
                val productConfirmViewModel = this.receiver as ProductConfirmViewModel

                val state = productConfirmViewModel.stateFlow

                val paymentConfirmState = state.value.paymentConfirmState
                // There are three outcomes. In the NEXT_BUTTON state the pending confirmation
                // resolves without a PIN. If a PIN prompt is already open, the request is only
                // logged. Otherwise a PIN prompt is opened.
                if (paymentConfirmState == PaymentConfirmState.NEXT_BUTTON) {
                    productConfirmViewModel.pendingConfirmPromise?.returnValue(Unit)
                } else if (state.value.pinCodeShown) {
                    Logger2.Auto.warn("Ui states that the pinCode is already shown. Ignoring request.")
                } else {
                    Logger2.Auto.debug("${productConfirmViewModel.logTag} Launching input button")

                    // Without a selected payment method, the id is empty and the PIN is not
                    // offered for saving, because canSavePin must be exactly true.
                    val paymentMethodId = productConfirmViewModel.selectedPaymentMethod?.id ?: ""
                    val type = if (productConfirmViewModel.selectedPaymentMethod?.restrictions?.canSavePin == true) {
                        PinSavePinInformationType.shouldSavePin
                    } else {
                        PinSavePinInformationType.shouldNotSavePin
                    }

                    // pinCodeShown is set before the prompt opens, so a second press in the
                    // meantime takes the warning branch above.
                    state.update { it.copy(pinCodeShown = true) }

                    // Both callbacks are bound to this view model with code 23, and the second one
                    // also carries the payment method id. The casts fix their function types for
                    // PinSaveLauncher.
                    PinSaveLauncher.show(paymentMethodId, type,
                            OnboardingActionDispatcher(productConfirmViewModel, 23) as () -> Unit,
                            SwitchingLambda(23, productConfirmViewModel, paymentMethodId) as (Any?) -> Unit)
                }
            }
            15 -> {
                val productConfirmViewModel = this.receiver as ProductConfirmViewModel
                val isTakt = productConfirmViewModel.isTaktWashFlow()

                // The result of isTaktWashFlow selects which SafeWashCard variant the popover
                // shows.
                val action = SafeWashCard(isTakt)

                val popupConfig = productConfirmViewModel.paymentStateProvider.create(SheetConfig)
                // The popup configuration is set to wrap its height before the dialog is built
                // from it.
                popupConfig.wrapHeight.set(true)

                // The current activity must be present and must be a BaseActivity2, or the !! or
                // the cast throws.
                productConfirmViewModel.okCardService
                        .createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                        .createDaldaTra(popupConfig)
                        .showPopover(action, true)
            }
            16 -> {
                val viewModel = this.receiver as JalveRexProductConfirmViewModel

                val viewState = viewModel.viewState.value

                val vehicleState = viewState.vehicleState
                val productConfirmInfo = viewState.productConfirmInfo

                // If productConfirmInfo is null, an error is logged and NoWashSelection is used,
                // so vehicle selection can still load.
                val originalSelectionState = if (productConfirmInfo != null) {
                    WashSelectionDuringPurchaseFlow(viewModel.isVelteTec, productConfirmInfo.price)

                } else {
                    Logger2.Auto.error("ProductConfirmInfo is not of type wash. This should never happen")
                    NoWashSelection
                }

                // Maps the vehicle state to a VehicleChoice. A selected vehicle with id
                // "otherVehicleSelectedId" becomes OtherVehicle, any other selected id becomes a
                // RegistrationSelection for that id, and any non-selected state becomes NoVehicle.
                val calculatedVehicle: VehicleChoice = if (vehicleState is SelectedVehicleState) {
                    val selectedVehicle = vehicleState.vehicle
                    if (selectedVehicle.id == "otherVehicleSelectedId") {
                        OtherVehicle.instance
                    } else {
                        RegistrationSelection(selectedVehicle.id)
                    }
                } else {
                    NoVehicle.instance
                }

                viewModel.viewModelScope.launch {
                    LoadSelectVehicleState(originalSelectionState, calculatedVehicle, viewModel)()
                }
            }
            17 -> {
                val viewModel = this.receiver as JalveRexProductConfirmViewModel
                Logger2.Auto.debug("${viewModel.logTag} didPressPaymentMethodButton")
                viewModel.viewModelScope.launch { ShowPaymentMethodSelection(viewModel)() }
            }
            18 -> {
                val viewModel = this.receiver as JalveRexProductConfirmViewModel

                // A single update locks both selections against changes and marks the swipe button
                // completed. A state that is not a selected vehicle or a selected payment method
                // is kept unchanged.
                viewModel.viewState.update { it ->
                    val oldVehicleState = it.vehicleState
                    val newVehicleState = if (oldVehicleState is SelectedVehicleState) {
                        oldVehicleState.copy(allowsChanging = false)
                    } else {
                        oldVehicleState
                    }

                    val oldPaymentMethodState = it.paymentMethodState
                    val newPaymentMethodState = if (oldPaymentMethodState is SelectedPaymentMethod) {
                        oldPaymentMethodState.copy(allowsChanging = false)
                    } else {
                        oldPaymentMethodState
                    }

                    it.copy(paymentMethodState = newPaymentMethodState, vehicleState = newVehicleState,
                            swipeConfirmButtonState = ConfirmedSwipeState)
                }

                // hasPendingConfirmation is set even when no promise is pending. When one is
                // pending, productConfirmInfo must be non-null or the !! throws. The promise then
                // receives whether the product is free, the selected payment method's token (null
                // without a method) and whether an add-on is selected.
                viewModel.hasPendingConfirmation = true
                viewModel.pendingConfirmPromise?.let {
                    val productInfo = viewModel.viewState.value.productConfirmInfo!!
                    val originalVehicle = viewModel.getSelectedPaymentMethod()
                    it.returnValue(ConfirmProductSelection(productInfo.isFree, originalVehicle?.token, productInfo.isAddOnProductSelected()))
                }
            }
            19 -> {
                val viewModel = this.receiver as JalveRexProductConfirmViewModel
                val viewState = viewModel.viewState

                // This is the same guard as in code 14 but without the NEXT_BUTTON shortcut, so a
                // request made while the prompt is open is only logged.
                if (viewState.value.pinCodeShown) {
                    Logger2.Auto.warn("Ui states that the pinCode is already shown. Ignoring request.")
                } else {
                    Logger2.Auto.debug("${viewModel.logTag} Launching input button")

                    val paymentMethod = viewModel.getSelectedPaymentMethod()
                    val paymentMethodId = paymentMethod?.id ?: ""

                    val pinConfirmType = if (paymentMethod?.restrictions?.canSavePin == true) {
                        PinSavePinInformationType.shouldSavePin
                    } else {
                        PinSavePinInformationType.shouldNotSavePin
                    }

                    viewState.update { it.copy(pinCodeShown = true) }

                    // These callbacks use code 4, and the second one also carries the payment
                    // method, which may be null.
                    PinSaveLauncher.show(
                            paymentMethodId,
                            pinConfirmType,
                            VehicleSheetAction(viewModel, 4) as () -> Unit,
                            FlowCallback(viewModel, paymentMethod, 4, paymentMethodId) as (Any?) -> Unit
                    )
                }
            }
            20 -> {
                val viewModel = this.receiver as JalveRexProductConfirmViewModel

                // Here the flow type is computed statically from productConfirmInfo and the
                // station instead of through an instance method.
                val isTaktWashFlow = JalveRexProductConfirmViewModel.isTaktWashFlow(
                        viewModel.viewState.value.productConfirmInfo, viewModel.station)
                val action = SafeWashCard(isTaktWashFlow)

                val popupConfig = viewModel.paymentStateProvider.create(SheetConfig)
                popupConfig.wrapHeight.set(true)

                viewModel.okCardService
                        .createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                        .createDaldaTra(popupConfig)
                        .showPopover(action, true)
            }
            21 -> (this.receiver as JalveRexProductConfirmViewModel).onDismissSelectVehicleBottomSheet()
            22 -> {
                val solveFenPresenter = this.receiver as SolveFenPresenter

                val state = solveFenPresenter.state

                // Submission needs a ready card and no load in progress. setVerifying runs before
                // the inputs are read.
                if (state.value.isCardReady && !solveFenPresenter.uiState.value.isLoading) {
                    solveFenPresenter.setVerifying()

                    // Both values are trimmed, and spaces inside the authentication value are then
                    // removed as well, so " 12 34 " becomes "1234".
                    val cardNumber = state.value.cardNumber.trim()
                    val cardAuthentication = state.value.cardAuthentication.trim()

                    (solveFenPresenter.navigator as SoftKeyboardHider?)?.hideSoftKeyboard(true)

                    solveFenPresenter.promise?.returnValue(
                            OKCardRegistrationV2(
                                    cardNumber,
                                    OKCardRegistrationV2.Type.OKCard(cardAuthentication.replace(" ", ""))
                            ),
                    )
                    // The promise is cleared after it resolves, so a later submit finds null and
                    // resolves nothing.
                    solveFenPresenter.promise = null
                }
            }
            23 -> {
                val solveFenPresenter = this.receiver as SolveFenPresenter

                // The counter grows on every call, including in release builds. Under the check
                // below, the list therefore appears on calls 3, 6, 9 and so on.
                solveFenPresenter.attempts++

                // Outside release builds, every third attempt offers a list of test cards.
                if (hb_2.a != "release") {
                    if (solveFenPresenter.attempts % 3 == 0) {
                        val variants = mutableListOf(
                                "Test card 1",
                                "Test card 2",
                                "Demo mode kort",
                                "Free wash // blocked",
                                "Free wash // real card",
                                "Business km // real card",
                                "Business vehicle // real card",
                                "Business km+vehicle // real card",
                                "Business EV receipts // real card",
                        )

                        // The builder takes its context from a second builder that wraps the
                        // current activity. A tapped item goes to DebugDialogClickListener with
                        // the presenter and code 1.
                        AlertDialog.Builder(AlertDialog.Builder(AppContext.currentActivity.get() as BaseActivity).context)
                                .apply {
                                    setTitle("Quick add OK card")
                                    setItems(
                                            variants.toTypedArray(),
                                            DebugDialogClickListener(solveFenPresenter, 1),
                                            )
                                }.create().show()
                    }
                }
            }
            // Code 24 and any unlisted code both dismiss a MessageDialogPresenter receiver.
            24 -> (this.receiver as MessageDialogPresenter).dismiss()
            else -> (this.receiver as MessageDialogPresenter).dismiss()
        }
        return Unit
    }
}
