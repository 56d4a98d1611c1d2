package vehicledetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.addvehicle.SwitchAction
import app.bindings.AppContext
import app.logging2.Logger2
import app.payment2.SelectPaymentMethodState
import app.payment2.SelectablePaymentMethod
import coroutinescope.CoroutineLauncher
import dagger.assisted.AssistedFactory
import dk.brarono.componentkit3.ifError
import dk.brarono.componentkit3.ifSuccess
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel.Title
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.formatedRegistrationNumber
import dk.brarono.okdevicekit.entities.getBrandModelName
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher
import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider

/**
 * Screen state for one vehicle's camera parking agreement. Loading the agreement starts on
 * creation, so a new instance always refetches.
 */
class VehicleDetailsViewModel(
    internal val vehicle: Vehicle?,
    internal val cameraParkingComponent: CameraParkingComponent,
    internal val cameraParkingMicroOnboardingLauncher: CameraParkingMicroOnboardingLauncher,
    internal val resourceProvider: ResourceProvider,
    private val paymentMethodComponent: RegisteredPaymentMethodComponentInterface,
    internal val scope: CoroutineDispatcher
) : ViewModel() {

    internal val stateFlow = MutableStateFlow(
        VehicleDetailsUiState(
            vehicleAgreementStatus = ChargingState,
            paymentMethod = null,
            isTalleNorLoading = false,
            selectPaymentMethodStateViewModel = SelectPaymentMethodState(
                isVisible = false,
                title = Title.Default
            ),
            showConfirmationDialog = false,
            showConfirmationErrorDialog = false,
            disableDialogErrorMessage = "",
            isDisablingDialogLoading = false,
            showPaymentErrorDialog = false,
            isPaymentErrorDialogLoading = false,
            paymentErrorDialogMessage = "",
            formattedVehicleNumber = vehicle?.registrationNumber?.formatedRegistrationNumber().orEmpty(),
            vehicleName = vehicle?.getBrandModelName().orEmpty()
        )
    )

    /** Makes the view model for the vehicle the screen shows. */
    @AssistedFactory
    interface Factory {
        fun create(vehicle: Vehicle?): VehicleDetailsViewModel
    }

    /** The dispatcher the agreement loads run on (the injected IO dispatcher). */
    val dispatcher: CoroutineDispatcher
        get() = scope

    /** The method last picked for the agreement, which a retry of a failed switch pays with. */
    var lastSelectedPaymentMethod: PaymentMethod? = null
        private set

    /**
     * Set only when the agreement loads. A successful switch updates the UI state copy, not this
     * field.
     */
    private var paymentMethod: PaymentMethod? = null

    val uiState: StateFlow<VehicleDetailsUiState> =
        stateFlow.asStateFlow()

    init {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.vehicleDetails)
        // Runs in the injected context. The other launches use the view model scope's default
        // dispatcher.
        viewModelScope.launch(scope) {
            LoadAgreements()
        }
    }

    private suspend fun LoadPaymentMethods() {
        // Suspends until the first list arrives. Only the list is replaced; the selector's
        // visibility is left unchanged.
        val paymentMethods = paymentMethodComponent.validPaymentMethodsFlow.first().map { method ->
            SelectablePaymentMethod(method, false, method.token == stateFlow.value.paymentMethod?.token)
        }
        stateFlow.update {
            it.copy(
                selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                    paymentMethods = paymentMethods
                )
            )
        }
    }

    private suspend fun changePaymentMethod(selectedPaymentMethod: PaymentMethod, agreementId: String) {
        Logger2.debug("[VehicleDetailsViewModel] Launching switch payment event for agreement $agreementId")
        // Set before the request so updatePaymentMethod ignores further selections until this
        // finishes.
        stateFlow.update { it.copy(isTalleNorLoading = true) }
        cameraParkingComponent.updatePayment(
            lprAgreementToken = agreementId,
            paymentToken = selectedPaymentMethod.token
        ).ifSuccess {
            // The shown method changes only after the server accepts the switch.
            stateFlow.update {
                it.copy(
                    paymentMethod = selectedPaymentMethod,
                    isTalleNorLoading = false
                )
            }
        }.ifError {
            // On failure the previous method stays shown and the error dialog opens.
            stateFlow.update {
                it.copy(
                    isTalleNorLoading = false,
                    paymentErrorDialogMessage = resourceProvider.getString(R.string.cameraparking_vehicle_details_modal_change_payment_failed_description),
                    showPaymentErrorDialog = true
                )
            }
        }
        // The selector closes after both success and failure.
        resetState()
    }

    // Hides the payment method selector
    internal fun resetState() {
        stateFlow.update {
            it.copy(
                selectPaymentMethodStateViewModel = it.selectPaymentMethodStateViewModel.copy(
                    isVisible = false
                )
            )
        }
    }

    private suspend fun LoadAgreements() {
        // The vehicle's agreement is read from the user's agreements by loadAgreements, which
        // shows loading, then the agreement (or that there is none) or the error.
        loadAgreements()
    }

    /**
     * Shows the vehicle's camera parking agreement, or that it holds none, with the payment
     * method the agreement charges (the registered method with the agreement's card
     * identification).
     */
    internal suspend fun setVehicleAgreement(agreement: LPRAgreement?) {
        val agreementPaymentMethod = agreement?.let {
            paymentMethodComponent.paymentMethodWithIdentificationNumber(it.cardIdentification)
                .waitForResult().valueOrNull as PaymentMethod?
        }
        paymentMethod = agreementPaymentMethod
        stateFlow.update {
            it.copy(
                vehicleAgreementStatus = agreement?.let { found -> HasAgreementState(found) } ?: AutomaticCameraLabel,
                paymentMethod = agreementPaymentMethod,
            )
        }
    }

    internal fun startNewVehicleSetup() {
        viewModelScope.launch {
            LoadPaymentMethods()
        }
    }

    /**
     * Four outcomes: same token closes the selector, no agreement id warns and closes, a switch in
     * flight is ignored, otherwise the switch runs.
     */
    fun updatePaymentMethod(selectedPaymentMethod: PaymentMethod) {
        lastSelectedPaymentMethod = selectedPaymentMethod
        val agreementPaymentMethod = stateFlow.value.paymentMethod
        val agreementId = stateFlow.value.vehicleAgreementStatus.agreementId()
        if (agreementPaymentMethod?.token == selectedPaymentMethod.token) {
            Logger2.debug("[VehicleDetailsViewModel] Same payment method was selected")
            resetState()
        } else if (!agreementId.isNullOrEmpty()) {
            if (stateFlow.value.isTalleNorLoading) {
                Logger2.debug("[VehicleDetailsViewModel] Payment switch is in progress. Ignoring action")
                // The selector stays open here, unlike the other early outcomes.
                return
            } else {
                viewModelScope.launch {
                    changePaymentMethod(selectedPaymentMethod, agreementId)
                }
            }
        } else {
            Logger2.warn("[VehicleDetailsViewModel] Payment requested to be updated with null agreement")
            resetState()
        }
    }

    /** Opens the payment method selector with the vehicle's payment methods. */
    fun onTalleNorClicked() {
        loadPaymentMethods()
    }

    /** The selector was dismissed: it closes. */
    fun onPaymentMethodSheetDismissed() {
        resetState()
    }

    /** A method picked in the selector becomes the agreement's payment method. */
    fun onSelectedPaymentMethod(paymentMethod: PaymentMethod) {
        updatePaymentMethod(paymentMethod)
    }

    /** Manually added OK cards can't pay for camera parking, so the selector only closes. */
    fun onAddCard() {
        Logger2.AutoStartLogger.log("[VehicleDetailsViewModel] Manually added OKCards aren't supported for LPR")
        resetState()
    }

    /** Digital cards are not added from here either; the selector closes. */
    fun onAddDigitalCard() {
        Logger2.AutoStartLogger.log("[VehicleDetailsViewModel] Adding digital cards isn't supported for LPR")
        resetState()
    }

    /**
     * Clears every dialog and loading flag. Messages, status and method are kept.
     */
    fun dismissError() {
        stateFlow.update {
            it.copy(
                isTalleNorLoading = false,
                showConfirmationDialog = false,
                showConfirmationErrorDialog = false,
                isDisablingDialogLoading = false,
                showPaymentErrorDialog = false,
                isPaymentErrorDialogLoading = false,
            )
        }
        resetState()
    }

    /** The error screen's retry: the agreements are fetched again from the server. */
    fun onRetryClicked() {
        CoroutineLauncher.launch(viewModelScope, dispatcher, null, LoadDetailsTask(this, true, null), 2)
    }

    /** Same as [onRetryClicked]. */
    fun retry() {
        onRetryClicked()
    }

    /** Runs the action the card picked. */
    fun onActionSelected(action: SwitchAction) {
        action()
    }

    /**
     * The camera parking switch: switched on, the camera parking onboarding starts for this
     * vehicle; switched off, the vehicle's agreement is removed.
     */
    fun onSwitchClicked(context: Context) {
        if (stateFlow.value.hasVehicleAgreement) {
            tryDisablingCameraParkingAgreement()
        } else {
            VehicleDetailsActionLambda(this, 0).invoke(true)
        }
    }

    /** Opens the payment method selector with the vehicle's payment methods. */
    fun openPaymentMethodSelector() {
        loadPaymentMethods()
    }

    /** The payment error dialog closes and the agreement's payment is switched to [paymentMethod]. */
    fun pay(paymentMethod: PaymentMethod) {
        stateFlow.update { it.copy(showPaymentErrorDialog = false, isPaymentErrorDialogLoading = false) }
        updatePaymentMethod(paymentMethod)
    }

    /** Retrying a failed switch pays with the method last picked, or opens the selector without one. */
    fun retryPaymentMethodSelection() {
        val paymentMethod = lastSelectedPaymentMethod
        if (paymentMethod != null) {
            pay(paymentMethod)
        } else {
            Logger2.forest.log("[VehicleDetailsViewModel] No last selected payment method found. Opening selector")
            openPaymentMethodSelector()
        }
    }

    /** The removal dialog's action: the vehicle's agreement is removed. */
    fun tryDisablingCameraParkingAgreement() {
        CoroutineLauncher.launch(viewModelScope, null, null, VehicleDetailsTask(this, null, 0), 3)
    }

    /** Closes whichever dialog shows. */
    fun close() {
        dismissError()
    }

    /** Same as [close]. */
    fun dismissShowingDialog() {
        close()
    }

    /** Same as [dismissError]. */
    fun onDismissError() {
        dismissError()
    }

    /** The payment error's "contact us": the dialer opens with customer service's number. */
    fun onContactUsClicked() {
        val phoneNumber = resourceProvider.getString(dk.ok.android.obrono.R.string.main_ok_phone_number)
        AppContext.getContext().startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        dismissError()
    }

    /** The success dialog closes. */
    fun onCloseSuccessDialog() {
        stateFlow.update { it.copy(showConfirmationDialog = false) }
    }

}
