package app.parking.search

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_barcode.g2_2
import cz.StringExtensionsKt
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
import app.bindingadapters.VehicleLabelKt
import coroutinescope.CoroutineLauncher
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dialogs.StepNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import app.factory2.RuntimeHolder
import app.addvehicle.VehicleSelectInfo
import app.dialogs.MessageDialogPresenter
import app.dravorix.NoVehicle
import app.dravorix.VehicleChoiceNone
import app.dravorix.VehicleChoiceRegistration
import app.calsalio.SuspendDispatchLambda
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmTask
import products.ProductsNavigationStepViewModel
import actions2.VelteTecSubscriptionMatcher
import actions2.VehicleActionHandler
import actions2.WashFlowAction
import actions2.WashProgramSelectViewModel
import actions2.WashProgramUiState
import torsaria.flowcomponents.station.pump.ProductConfirmInfo
import torsaria.flowcomponents.station.pump.ProductConfirmProviderError
import jalvorio.SearchState
import jalvorio.JalvoRioViewComponent
import app.consumption.action.BrareRixAction
import app.consumption.action.BrareRixViewModel2
import app.ui.lambdas2.VehicleOdometerInputProvider
import app.ui.lambdas2.VehicleOdometerUiState
import app.checkout.ProductConfirmUIState
import app.checkout.ProductConfirmViewModel
import app.checkout.VehicleSheetAction
import app.checkout.JalveRexProductConfirmViewModel
import app.checkout.JalveRexViewState
import app.bindings.AppContext
import app.composables3.SolveFenPresenter
import app.composables3.SolveFenUiState
import app.services.SessionServiceProvider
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
    (Any?) -> Unit {
    /**
     * kind decides both the receiver type and the cast of arg, so a kind that does not match the
     * bound receiver fails with ClassCastException. Kinds 0 to 16 have their own branches; any
     * other value is handled as authentication-code input.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val p0 = arg as String
                (this.receiver as EVSearchViewModel).onQueryChanged(p0)
            }
            1 -> {
                val entry = arg as ParkingSamples
                val receiver = this.receiver as EVSearchViewModel
                // The previous search is cancelled before the new one starts, so only the newest
                // selection's job keeps running; the new job replaces searchJob.
                receiver.searchJob?.cancel(null)
                receiver.searchJob = CoroutineLauncher.launch(
                    receiver.viewModelScope,
                    null,
                    null,
                    SuspendDispatchLambda(receiver, entry, null, 9),
                    3
                )
            }
            2 -> {
                val p0 = arg as PlacesSearchResult
                val receiver = this.receiver as EVSearchViewModel
                // Unlike kind 1, this job is not stored, so earlier place lookups are not
                // cancelled and may finish in any order.
                CoroutineLauncher.launch(
                    receiver.viewModelScope,
                    null,
                    null,
                    PlacesResultCoroutine(receiver, p0, null),
                    3
                )
            }
            3 -> {
                val p0 = arg as String
                val receiver = this.receiver as EVSearchViewModel
                // Blank text and text equal to the current query are ignored, so repeated
                // identical input does not restart the search.
                if (!StringUtils2.isBlank(p0) && p0 != (receiver.uiState.value as EVSearchUiState).query) {
                    receiver.onQueryChanged(p0)
                }
            }
            4 -> {
                val p0 = arg as AutoCompleteSearchFilter
                val receiver = this.receiver as EVSearchViewModel
                val autocomplete = receiver.autocompleteComponent
                val uiState = receiver.uiState
                // This is an identity comparison: reapplying the same filter instance does
                // nothing, but an equal, different instance is still applied.
                if ((uiState.value as EVSearchUiState).filter !== p0) {
                    val defaultTheme = DarkTheme.DEFAULT
                    // Reset failed or default-loading results while applying the new filter
                    do {
                        val current = uiState.value as EVSearchUiState
                        var entries = current.entries
                        // Only error results and loading in the default theme become a plain
                        // LoadingState; other loading states and loaded entries are kept.
                        if (entries is ErrorState || entries is LoadingState && entries.loadingState == defaultTheme) {
                            entries = LoadingState()
                        }
                    }
                    while (!uiState.j(current, current.copy(entries = entries, filter = p0)))
                    // The autocomplete filter is updated after the state write, so the state
                    // already holds the new filter when the query is searched again.
                    autocomplete.updateAutoCompleteFilter(p0)
                    val query = (uiState.value as EVSearchUiState).query
                    // A blank query has nothing to re-run. Otherwise the entries are marked
                    // loading in the default theme before the query is searched under the new
                    // filter.
                    if (!StringUtils2.isBlank(query)) {
                        do {
                            val current = uiState.value as EVSearchUiState
                        }
                        while (!uiState.j(current, current.copy(entries = LoadingState(defaultTheme))))
                        autocomplete.searchText(query)
                    }
                }
            }
            5 -> {
                val p0 = arg as String
                ProductsNavigationStepViewModel.handleScannedUrl(this.receiver as ProductsNavigationStepViewModel, p0)
            }
            6 -> {
                val p0 = arg as String
                ProductsNavigationStepViewModel.handleScannedUrl(this.receiver as ProductsNavigationStepViewModel, p0)
            }
            7 -> {
                (this.receiver as JalvoRioViewComponent).stateField.set(arg as SearchState)
            }
            8 -> {
                val p0 = arg as String
                val receiver = this.receiver as VehicleOdometerInputProvider
                val uiStateFlow = receiver.uiStateFlow
                // Only odometerValue changes; every other field comes from the state read in that
                // pass.
                do {
                    val current = uiStateFlow.value as VehicleOdometerUiState
                }
                while (!uiStateFlow.j(current, current.copy(odometerValue = p0)))
                // Continue enablement is recomputed after the write, so it sees the new value.
                receiver.updateContinueEnabled()
            }
            9 -> {
                val p0 = arg as String
                val receiver = this.receiver as VehicleOdometerInputProvider
                val uiStateFlow = receiver.uiStateFlow
                do {
                    val current = uiStateFlow.value as VehicleOdometerUiState
                }
                while (!uiStateFlow.j(current, current.copy(vehicleValue = p0)))
                receiver.updateContinueEnabled()
            }
            10 -> {
                val p0 = arg as VehicleSelectInfo
                val receiver = this.receiver as WashProgramSelectViewModel
                val p1 = p0.title
                val uiState = receiver.uiState
                // Choosing the vehicle that is already selected only closes the selector. The
                // title is compared against the selected vehicle's id.
                if (p1 == (uiState.value as WashProgramUiState).selectedVehicle.id) {
                    receiver.onDismissVehicleSelector()
                } else {
                    val freeCustomVehicle = (uiState.value as WashProgramUiState).selectedVehicle
                    val products = receiver.washProductData.washProducts
                    // A warning is shown only when some wash product matches a free-wash
                    // subscription for the current vehicle and the new choice is not a free-wash
                    // vehicle. Otherwise the selection is stored directly.
                    val hasVelteTec = products.any { product ->
                        VelteTecSubscriptionMatcher.findMatchingVelteTecSubscription(
                            product,
                            freeCustomVehicle,
                            receiver.washProductData.velteTecSubscriptionProducts
                        ) != null
                    }
                    val isNotVelteTec = p0.type !== SelectVehicleInfo.Type.velteTec
                    if (hasVelteTec && isNotVelteTec) {
                        val context = AppContext.getContext()
                        // This throws if there is no current activity.
                        val lastActivity = AppContext.currentActivity.get()!! as BaseActivity
                        val changeMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING,
                            VehicleLabelKt.getVehicleLabel(p0, context)
                        )
                        val confirmMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_CHANGE,
                            VehicleLabelKt.getVehicleLabel(p0, context)
                        )
                        val selectedVehicle = (uiState.value as WashProgramUiState).selectedVehicle
                        // A registration vehicle shows its registration, and no vehicle or null
                        // shows the generic "other" text. Any other subtype throws.
                        val name: String = when (selectedVehicle) {
                            is VehicleChoiceRegistration -> selectedVehicle.registration
                            is NoVehicle, VehicleChoiceNone, null ->
                                context.getString(R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_OTHER)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val keepMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_KEEP,
                            name
                        )
                        receiver.changeVehicleDialog = g2_2.a(
                            context,
                            lastActivity,
                            changeMessage,
                            confirmMessage,
                            keepMessage,
                            WashFlowAction(1, receiver, p0),
                            VehicleActionHandler(receiver, 1)
                        )
                    } else {
                        receiver.onDismissVehicleSelector()
                        receiver.vehicleSelectionStore.setCurrentVehicleSelection(p1)
                    }
                }
            }
            11 -> {
                val p0 = arg as SelectablePaymentMethod
                val receiver = this.receiver as ProductConfirmViewModel
                receiver.onDismissSelectPaymentMethodBottomSheet()
                val selectedPaymentMethod = receiver.selectedPaymentMethod
                val paymentMethod = p0.paymentMethod
                // The sheet is always dismissed first. Picking a method with the same token then
                // does nothing more.
                if (paymentMethod.token != selectedPaymentMethod?.token) {
                    val productConfirmInfo = (receiver.stateFlow.value as ProductConfirmUIState).productConfirmInfo
                    if (productConfirmInfo is ProductConfirmInfo.wash) {
                        var isGiftCard: Boolean
                        var isGiftCard2: Boolean
                        // For a wash purchase, switching to or from a gift card asks for
                        // confirmation. Every other change is saved straight away.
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
                            val lastActivity = AppContext.currentActivity.get() as BaseActivity?
                            val context = AppContext.getContext()
                            // With no current activity, the pending confirm promise fails with
                            // SelectedPaymentMethodInvalidatedPurchase. If there is no promise
                            // either, nothing else happens and the method is not saved.
                            if (lastActivity == null) {
                                val promise = receiver.pendingConfirmPromise
                                promise?.returnError(exception)
                            } else {
                                RuntimeHolder.instance.tokenStore
                                val sessionService = SessionServiceProvider.getSessionService()
                                val presenter = MessageDialogPresenter(lastActivity, sessionService)
                                // Cancel only runs the presenter action. Change passes the chosen
                                // method, the presenter and the same error to ParkingConfirmTask.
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
                            receiver.savePreferredPaymentMethod(p0)
                        }
                    } else {
                        receiver.savePreferredPaymentMethod(p0)
                    }
                }
            }
            12 -> {
                val p0 = arg as PaymentMethod?
                val receiver = this.receiver as ProductConfirmViewModel
                val selectedPaymentMethod = receiver.selectedPaymentMethod
                // The promise is answered with the passed method first, then the selected one. If
                // neither exists, the payment flow is launched. Nothing is answered when
                // paymentMethodPromise is null.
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
                (this.receiver as JalveRexProductConfirmViewModel).onPaymentMethodChanged(
                    arg as SelectablePaymentMethod
                )
            }
            14 -> {
                (this.receiver as BrareRixViewModel2).onEvent(arg as BrareRixAction)
            }
            15 -> {
                val p0 = arg as VehicleSelectInfo
                val receiver = this.receiver as JalveRexProductConfirmViewModel
                val p1 = p0.title
                val vehicle = receiver.getSelectedVehicle()
                // The title is compared with the registration number; picking the current vehicle
                // only closes the sheet.
                if (p1 == vehicle?.registrationNumber) {
                    receiver.onDismissSelectVehicleBottomSheet()
                } else {
                    val isFree = (receiver.viewState.value as JalveRexViewState).product.isFree()
                    val isNotVelteTec = p0.type !== SelectVehicleInfo.Type.velteTec
                    // A free product switched to a non-free-wash vehicle dismisses any open card
                    // dialog and replaces it with the warning. Otherwise the change runs in a
                    // coroutine that also receives isFree.
                    if (isFree && isNotVelteTec) {
                        val context = AppContext.getContext()
                        val dialog = receiver.cardDialog
                        dialog?.dismiss()
                        val lastActivity = AppContext.currentActivity.get()!! as BaseActivity
                        val title = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING,
                            VehicleLabelKt.getVehicleLabel(p0, context)
                        )
                        val confirmMessage = context.getString(
                            R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_CHANGE_VEHICLE_WARNING_CHANGE,
                            VehicleLabelKt.getVehicleLabel(p0, context)
                        )
                        val currentVehicle = receiver.getSelectedVehicle()
                        // With no selected registration, the generic "other" text is used.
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
                            WashFlowAction(12, receiver, p0),
                            VehicleSheetAction(receiver, 3)
                        )
                    } else {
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
            16 -> {
                val p1 = arg as String
                val receiver = this.receiver as SolveFenPresenter
                // Input is trimmed before it is checked and stored. For example, " 1234 5678 9012
                // 3456 " trims to 19 characters and has 16 once spaces are removed, so it is
                // valid; any x or X makes it invalid.
                val cardNumber = StringUtils2.trim(p1).toString()
                val state = receiver.state
                do {
                    val current = state.value as SolveFenUiState
                    // A complete card number has 16 digits and no masked characters
                    val isValid = StringExtensionsKt.replace(cardNumber, " ", "").length == 16 &&
                            !StringUtils2.contains(cardNumber, "x", true)
                }
                while (!state.j(
                                current,
                                current.copy(cardNumber = cardNumber, isCardNumberValid = isValid)
                            )
                )
            }
            else -> {
                val p1 = arg as String
                val receiver = this.receiver as SolveFenPresenter
                // Trimming keeps inner spaces. hasAuthenticationCode looks at the code with spaces
                // removed, while the completion check below counts the trimmed length including
                // inner spaces.
                val code = StringUtils2.trim(p1).toString()
                val state = receiver.state
                do {
                    val current = state.value as SolveFenUiState
                }
                while (!state.j(
                                current,
                                current.copy(
                                    cardAuthentication = code,
                                    hasAuthenticationCode = !StringUtils2.isBlank(
                                        StringExtensionsKt.replace(code, " ", "")
                                    )
                                )
                            )
                )
                // Navigation advances only when the length matches exactly; with
                // authenticationLength 4, "1234" advances but "12345" does not. Nothing happens
                // when navigator is null.
                val authenticationLength = (state.value as SolveFenUiState).authenticationLength
                if (code.length == authenticationLength) {
                    val navigator = receiver.navigator
                    if (navigator != null) {
                        (navigator as StepNavigator).onInputComplete(true)
                    }
                }
            }
        }
    }
}
