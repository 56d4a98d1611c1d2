/*
 * Loads the user's vehicles, lets them be checked and given a payment method, saves the LPR
 * consent, and then creates camera-parking agreements for them. All screen data lives in one
 * immutable state flow that is replaced by copying, and every change to a single vehicle goes
 * through updateVehicleUiState. Loading starts from init: consent, then vehicles, then the plates
 * that already have agreements, and in single-vehicle mode the payment sheet opens by itself.
 * Registration saves consent first and then creates agreements one vehicle at a time, collecting
 * failures. The companion functions write the sheet's results back into the state.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle

import dialogs.CardItemState
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.databinding.ObservableBoolean
import app.bindingadapters.withSubtitle
import app.di2.AppComponent
import app.flow3.ComponentGraphAccessor
import app.factory2.ComponentFactory
import app.payment2.PaymentMethodSelectionViewModel
import app.payment2.PaymentMethodSelectorDefaults
import app.payment2.SelectablePaymentMethod
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.SoftKeyboardHider
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.getOrThrow
import dk.brarono.componentkit3.isError
import dk.brarono.componentkit3.isSuccess
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType
import dk.brarono.parkingkit.components.CameraParkingComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectableVehicle.RegisterState
import timber.log.Timber
import torsaria.definitions.ProductType

/**
 * A non-null preSpecifiedVehicle puts the screen into single-vehicle mode: only that vehicle is
 * listed, already checked, no agreements are looked up, hasRegisteredVehicle is true and the
 * payment sheet opens without a tap.
 */
class CameraParkingSelectVehicleViewModel(
    private val preSpecifiedVehicle: Vehicle? = null,
    private val cameraParkingComponent: CameraParkingComponent,
    private val userConsentComponent: UserConsentComponent,
    private val viewModelScope: CoroutineScope,
    private val onBackPressed: () -> Unit,
    private val onRegistrationSuccessful: () -> Unit
) : DaldaTraItem {

    /**
     * These components come from global accessors when the object is built; the cast of the
     * component graph to AppComponent throws if the graph is of another type.
     */
    private val vehiclesComponent = ComponentFactory.vehiclesComponent
    private val paymentMethod = ComponentFactory.registeredPaymentMethodComponent
    private val addVehicleCreatorComponent =
        (ComponentGraphAccessor.component() as AppComponent)
            .createAddVehicleComponent()

    /**
     * Every change writes a new copy here, and the UI reads it only through the read-only uiState.
     */
    private val _state = MutableStateFlow(CameraParkingSelectVehicleUiState())
    val uiState = _state.asStateFlow()

    /**
     * The header starts with an empty title; onShowTitleRequested is the only code shown that
     * changes it later.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState().withSubtitle("").copy(title = "", closeIconRes = R.drawable.icon_navbar_close)
    )

    /**
     * Loading starts as soon as the object is built, so viewModelScope must already be usable.
     */
    init {
        initiateState()
    }

    override val navigationIdentifier = NavigationIdentifier

    /**
     * This runs on Dispatchers.Default, and isConsentLoading stays true until the vehicle list has
     * been published below.
     */
    private fun initiateState() = viewModelScope.launch(Dispatchers.Default) {
        _state.update { it.copy(isConsentLoading = true) }
        val isPrivacyChecked = userConsentComponent.hasUserConsented(UserConsentType.LPR)
        _state.update { it.copy(isPrivacyChecked = isPrivacyChecked) }

        // A failed or empty vehicles() result gives an empty list, not an error.
        val vehicles =
            if (preSpecifiedVehicle != null) listOf(preSpecifiedVehicle)
            else vehiclesComponent.vehicles().waitForResult().valueOrNull ?: emptyList()
        // Vehicles are checked at load only in single-vehicle mode.
        val mappedVehicles = vehicles.map { vehicle ->
            CameraParkingSelectableVehicle(
                id = vehicle.id,
                brand = vehicle.brand.orEmpty(),
                model = vehicle.model.orEmpty(),
                licensePlate = vehicle.registrationNumber,
                isSelected = preSpecifiedVehicle != null
            )
        }

        Timber.d("[[CameraParkingSelectVehicle]] Getting agreements license plates")
        val licensePlatesRegistered = getAlreadyRegisteredLicensePlates()

        // A vehicle is marked as registered when its id appears among the agreements' vehicleToken
        // values; with a null plate list every vehicle keeps isRegisteredAlready at its default.
        val alreadyRegisteredVehicles =
            licensePlatesRegistered?.let { licensePlates ->
                mappedVehicles.map { vehicle ->
                    vehicle.copy(isRegisteredAlready = licensePlates.contains(vehicle.id))
                }
            } ?: mappedVehicles
        // Sorting on a Boolean puts false first and keeps the input order among equal keys, so [A
        // registered, B not, C not] becomes [B, C, A].
        val result = alreadyRegisteredVehicles.sortedBy { it.isRegisteredAlready }

        Timber.d("[CameraParkingSelectVehicle] ${result.size} vehicles loaded")
        // hasRegisteredVehicle is set only here, and it is true only in single-vehicle mode.
        _state.update {
            it.copy(
                selectableVehicles = result,
                hasRegisteredVehicle = preSpecifiedVehicle != null,
                isConsentLoading = false
            )
        }

        // A failed payment-method load gives an empty list, and the code shown only logs the count
        // and types.
        val paymentMethods = paymentMethod.allPaymentMethods().waitForResult().valueOrNull ?: emptyList()
        Timber.d("[CameraParkingSelectVehicle] ${paymentMethods.size} payment methods loaded (${paymentMethods.map { it.type }})")

        // In single-vehicle mode, result holds exactly the one wrapped vehicle, so the sheet opens
        // for it after a 200 ms wait.
        if (preSpecifiedVehicle != null) {
            val vehicle = result.firstOrNull() ?: run {
                Timber.wtf("[CameraParkingSelectVehicle] No vehicle found")
                return@launch
            }
            delay(200)
            onPaymentMethodClicked(vehicle)
        }
    }

    /**
     * Returns null in single-vehicle mode, or when the agreements call has no value; a null result
     * leaves the caller's list unmarked.
     */
    private suspend fun getAlreadyRegisteredLicensePlates(): List<String>? {
        return when {
            preSpecifiedVehicle != null -> null
            else -> cameraParkingComponent
                .getAllAgreements(false)
                .valueOrNull
                ?.map { it.vehicleToken }
        }
    }

    /**
     * Used for vehicles added from this screen, which start unchecked and without a payment
     * method.
     */
    private fun Vehicle.toAvailableVehicle() = CameraParkingSelectableVehicle(
        id = id,
        brand = brand.orEmpty(),
        model = model.orEmpty(),
        licensePlate = registrationNumber,
        paymentMethod = null,
        isSelected = false
    )

    /**
     * Only isSelected changes; the payment method and the register state are kept.
     */
    fun onVehicleCheckChanged(vehicle: CameraParkingSelectableVehicle, isChecked: Boolean) {
        updateVehicleUiState(vehicleId = vehicle.id) {
            it.copy(isSelected = isChecked)
        }
    }

    /**
     * Every entry whose id matches is passed through update, and the others are kept as they are.
     * An unknown id gives back an equal list, so only a new state copy is written.
     */
    private fun updateVehicleUiState(vehicleId: String, update: (CameraParkingSelectableVehicle) -> CameraParkingSelectableVehicle) {
        val availableVehicles = _state.value.selectableVehicles
        val uiState = _state.value.copy(selectableVehicles = availableVehicles.map { if (it.id == vehicleId) update(it) else it })
        _state.value = uiState
    }

    /**
     * Runs on the main dispatcher, and both the consent step and the agreement steps suspend
     * within this one coroutine.
     */
    fun onRegisterClicked() {
        viewModelScope.launch(Dispatchers.Main) {
            _state.update { it.copy(isRegistering = true, isConsentSaving = true) }

            // Consent must be saved before any agreement is created; if it fails, both busy flags
            // are cleared and nothing is registered.
            val userConsentResult = userConsentComponent.registerUserConsent(UserConsentType.LPR, true)
            if (userConsentResult.errorOrNull != null) {
                Timber.w("[CameraParkingSelectVehicle] Error syncing user consent: ${userConsentResult.errorOrNull}")
                _state.update { it.copy(isRegistering = false, isConsentSaving = false) }
                return@launch
            }

            val selectableVehicles = _state.value.selectableVehicles
            // Registration goes by canBeRegistered and not by isSelected alone.
            val vehiclesToRegister = selectableVehicles.filter { it.canBeRegistered() }

            // With nothing to register, the success callback runs only in single-vehicle mode, and
            // the busy flags are not cleared on this path.
            if (vehiclesToRegister.isEmpty()) {
                if (_state.value.hasRegisteredVehicle) {
                    onRegistrationSuccessful()
                }
                return@launch
            }

            Timber.d("[CameraParkingSelectVehicle] Registering vehicles: ${vehiclesToRegister.size}")
            val errorVehicles = mutableListOf<CameraParkingSelectableVehicle>()
            // Vehicles are registered one after another, and each waits for the one before, so a
            // slow call holds back the rest. Any state other than Registered counts as a failure.
            vehiclesToRegister.forEach { vehicle ->
                val registerState = registerVehicleAgreementAndUpdateState(vehicle)
                if (registerState != RegisterState.Registered) errorVehicles += vehicle
            }

            // The error dialog shows when at least one vehicle failed, and a retry goes through
            // the whole flow again.
            _state.update {
                it.copy(
                    showError = errorVehicles.isNotEmpty(),
                    isRegistering = false,
                    isConsentSaving = false,
                    isConsentLoading = false
                )
            }
            if (errorVehicles.isEmpty()) {
                onRegistrationSuccessful()
            }
        }
    }

    /**
     * The vehicle shows Loading first; a vehicle with no payment method returns NotRegistered
     * before any network call, without another state change.
     */
    private suspend fun registerVehicleAgreementAndUpdateState(vehicle: CameraParkingSelectableVehicle): RegisterState {
        updateVehicleUiState(vehicle.id) { applyRegisterState(RegisterState.Loading, it) }

        val paymentMethod = vehicle.paymentMethod ?: run {
            Timber.w("[CameraParkingSelectVehicle] ❗Vehicle ${vehicle.id} does not have a payment method")
            return RegisterState.NotRegistered
        }
        // getOrThrow turns an error result into an exception, so both a thrown error and a
        // returned error end as NotRegistered.
        val registerState = withContext(Dispatchers.IO) {
            try {
                Timber.d("[CameraParkingSelectVehicle] Registering vehicle: ${vehicle.id}")
                cameraParkingComponent.createAgreement(vehicle.id, paymentMethod.token).getOrThrow()
                Timber.d("[CameraParkingSelectVehicle] ✅ Vehicle registered ${vehicle.id}")
                RegisterState.Registered
            } catch (e: Exception) {
                Timber.e(e, "[CameraParkingSelectVehicle] Error registering vehicle: ${vehicle.id}")
                RegisterState.NotRegistered
            }
        }

        // The final state is written onto the current copy of the vehicle by id, so changes made
        // in the meantime are kept.
        updateVehicleUiState(vehicle.id) { applyRegisterState(registerState, it) }
        // The busy flags are cleared after each vehicle, so they can read false while later
        // vehicles are still being registered.
        _state.update { it.copy(isRegistering = false, isConsentSaving = false, isConsentLoading = false) }
        return registerState
    }

    fun onPrivacyCheckChanged(isChecked: Boolean) {
        _state.update { it.copy(isPrivacyChecked = isChecked) }
    }

    /**
     * Opens the consent URL from resources in whatever app handles ACTION_VIEW for it.
     */
    fun onPrivacySeeMoreClicked(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.consentdialog_url))))
    }

    override fun isCardItemIntermediate() = false

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    /**
     * The card state is cast to SoftKeyboardHider; a null argument does nothing.
     */
    override fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?, previousHeaderState: DaldaTraHeaderState?) {
        (hideSoftKeyboard as SoftKeyboardHider?)?.hideSoftKeyboard(true)
    }

    /**
     * The back press is always consumed, and the owner handles navigation through onBackPressed.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        onBackPressed()
        return true
    }

    override fun onDialogState(dialogState: DialogState) {
        // no-op
    }

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        // no-op
    }

    /**
     * A retry saves consent again before it registers the remaining vehicles.
     */
    fun onDialogRetryClicked() = onRegisterClicked()

    fun onDialogDismissed() {
        _state.update { it.copy(showError = false) }
    }

    /**
     * A new selection view model is built on each tap, and its callbacks hold this vehicle. The
     * callbacks update by id, so later edits to the vehicle are not overwritten.
     */
    fun onPaymentMethodClicked(vehicle: CameraParkingSelectableVehicle) {
        viewModelScope.launch {
            val paymentMethodSelectionViewModel = PaymentMethodSelectionViewModel(
                mode = PaymentMethodSelectorDefaults,
                productType = ProductType.parking,
                selectedPaymentMethod = vehicle.paymentMethod,
                allowGiftCards = false,
                onBack = ::onPaymentMethodSheetDismissed,
                onSelect = { paymentMethod -> onPaymentMethodSelected(this@CameraParkingSelectVehicleViewModel, vehicle, paymentMethod) },
                onAddCard = { onAddCardClicked(this@CameraParkingSelectVehicleViewModel, vehicle) }
            )
            val paymentMethodState = paymentMethodSelectionViewModel.loadState(
                SelectPaymentMethodStateViewModel.Title.LPRTitle
            )
            // MobilePay cards are removed from the options before the state is stored, so they can
            // never be picked for camera parking.
            val filteredState = paymentMethodState.copy(
                paymentMethods = paymentMethodState.paymentMethods.filter { it.paymentMethod !is MobilePayCard }
            )
            _state.update { it.copy(selectPaymentMethodStateViewModel = filteredState) }
        }
    }

    fun onAddVehicleClicked() {
        // Only a successful, non-null result adds a vehicle. It goes first in the list, unchecked
        // and with no payment method, and a failure leaves the list unchanged.
        addVehicleCreatorComponent.addVehicle().onMainResult { result ->
            val vehicle = result.valueOrNull
            if (result.isSuccess() && vehicle != null) {
                _state.update { state ->
                    val vehicles = state.selectableVehicles.toMutableList()
                    vehicles.add(0, vehicle.toAvailableVehicle())
                    state.copy(selectableVehicles = vehicles.toList())
                }
            }
        }
    }

    fun onShowTitleRequested(text: String) {
        daldaTraHeaderStateFlow.update { it.copy(title = text) }
    }

    /**
     * Only the sheet is hidden. The rest of its state is kept.
     */
    private fun onPaymentMethodSheetDismissed() {
        _state.update { state ->
            state.copy(selectPaymentMethodStateViewModel = state.selectPaymentMethodStateViewModel.copy(isVisible = false))
        }
    }

    // The payment-method sheet's and the registration's steps for one vehicle
    // (CameraParkingSelectVehicleCallback, CameraParkingSelectVehicleClickHandler,
    // CameraParkingSelectVehicleAction).
    companion object {
        /** [vehicle] with [paymentMethod]: choosing (or newly creating) a method also checks it. */
        @JvmStatic
        fun applyPaymentMethod(paymentMethod: PaymentMethod, vehicle: CameraParkingSelectableVehicle): CameraParkingSelectableVehicle =
            vehicle.copy(paymentMethod = paymentMethod, isSelected = true)

        /** [vehicle] with the method of the sheet row [selection]. */
        @JvmStatic
        fun applySelectablePaymentMethod(selection: SelectablePaymentMethod, vehicle: CameraParkingSelectableVehicle): CameraParkingSelectableVehicle =
            applyPaymentMethod(selection.paymentMethod, vehicle)

        /** [vehicle] in the registration state [registerState]. */
        @JvmStatic
        fun applyRegisterState(registerState: RegisterState, vehicle: CameraParkingSelectableVehicle): CameraParkingSelectableVehicle =
            vehicle.copy(registerState = registerState)

        /** A method was picked in the sheet for [vehicle]: the vehicle gets it and the sheet closes. */
        @JvmStatic
        fun onPaymentMethodSelected(viewModel: CameraParkingSelectVehicleViewModel, vehicle: CameraParkingSelectableVehicle, paymentMethod: PaymentMethod) {
            // The vehicle gets its method before the sheet is hidden, so the UI never shows a
            // closed sheet with the old method.
            viewModel.updateVehicleUiState(vehicle.id) { applyPaymentMethod(paymentMethod, it) }
            viewModel.onPaymentMethodSheetDismissed()
        }

        /** The sheet row [selection] was picked for [vehicle]. */
        @JvmStatic
        fun onSelectablePaymentMethodSelected(viewModel: CameraParkingSelectVehicleViewModel, vehicle: CameraParkingSelectableVehicle, selection: SelectablePaymentMethod) =
            onPaymentMethodSelected(viewModel, vehicle, selection.paymentMethod)

        /** The sheet's add-card row: the sheet closes and [vehicle] keeps its previous payment method. */
        @JvmStatic
        fun onAddCardClicked(viewModel: CameraParkingSelectVehicleViewModel, vehicle: CameraParkingSelectableVehicle) {
            // Nothing on the vehicle changes here; the sheet only closes and a warning is logged.
            Timber.w("[[CameraParkingSelectVehicle]] Manually added OKCards aren't supported for LPR (${vehicle.id})")
            viewModel.onPaymentMethodSheetDismissed()
        }

        /** An OK card added from the sheet: camera parking can't pay with it, so the sheet only closes. */
        @JvmStatic
        fun handleOkCard(viewModel: CameraParkingSelectVehicleViewModel, okCard: OkCard) {
            // The card is only logged and never stored on any vehicle.
            Timber.w("[[CameraParkingSelectVehicle]] Manually added OKCards aren't supported for LPR (${okCard.id})")
            viewModel.onPaymentMethodSheetDismissed()
        }
    }
}
