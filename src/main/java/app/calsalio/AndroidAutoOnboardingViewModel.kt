/*
 * Holds the state of the Android Auto onboarding sheet in one StateFlow: a back stack of steps
 * (payment selection, PIN code, success) plus the chosen method, the entered digits and the
 * method-picker sheet. A PaymentModeWithoutPin entry starts on payment selection, where the user
 * picks a method and onNext pushes the PIN step; a stored PIN for that method is then fed in
 * through storedPinFlow. A PaymentModeWithPin entry starts on the PIN step for
 * initialPaymentMethodId. Once four digits are present, onPinCodeChanged stores the PIN, with or
 * without biometrics, and pushes the success step. startStateObserver saves the selected method as
 * enabled and preferred for the car, even if the sheet closes first.
 */
package app.calsalio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent
import dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationType
import dk.brarono.okdevicekit.entities.PaymentMethod
import app.payment2.SelectPaymentMethodState
import app.payment2.SelectablePaymentMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shape.dk.okbil.car.AndroidAutoOnboardingStep
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.StoredPinProviderComponentInterface

class AndroidAutoOnboardingViewModel(
    private val entry: OnboardingEntryPoint,
    private val initialPaymentMethodId: String?,
    private val permissionComponent: RalriTecMethodPermissionComponent,
    private val preferredPaymentMethodComponent: CarPreferredPaymentMethodComponent,
    private val paymentMethodsValidator: CarAppPaymentMethodsValidatorComponent,
    private val storedPinEnabledComponent: PaymentMethodsWithStoredPinEnabledComponentInterface,
    private val biometricAuthenticationComponent: BiometricAuthenticationComponentInterface,
    private val pinStorageComponent: PinStorageComponentInterface,
    private val storedPinProviderComponent: StoredPinProviderComponentInterface,
) : ViewModel() {

    /**
     * The first step depends on the entry. PaymentModeWithPin starts on the PIN step, and
     * popOnboardingStep never empties the stack, so for that entry the selection step is never on
     * top and selectPaymentMethod has no effect.
     */
    private val _uiState = MutableStateFlow(
        AndroidAutoOnboardingUiState(
            backStack = if (entry is PaymentModeWithPin) {
                listOf(AndroidAutoOnboardingStep.PinCode)
            } else {
                listOf(AndroidAutoOnboardingStep.PaymentSelection)
            },
            selectedPaymentMethod = null,
            pinCode = "",
            showKeyboard = false,
            selectPaymentMethodState = SelectPaymentMethodState(
                isVisible = false,
                title = SelectPaymentMethodStateViewModel.Title.Default,
            ),
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * One buffered slot lets an event be emitted without waiting for a collector;
     * OnboardingResumeCollector dismisses the sheet on any event.
     */
    private val _events = MutableSharedFlow<AndroidAutoOnboardingUiEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<AndroidAutoOnboardingUiEvent> = _events.asSharedFlow()

    // Stored PIN of the selected payment method, offered while the PIN step is shown
    val storedPinFlow: StateFlow<String?> = if (entry is PaymentModeWithPin) {
        MutableStateFlow(null)
    } else {
        // distinctUntilChanged keeps the stored-PIN lookup from running again on every state
        // change that leaves the selected id the same.
        val selectedPaymentMethodId = _uiState
            .map { it.selectedPaymentMethod?.id }
            .distinctUntilChanged()
        val storedPin = selectedPaymentMethodId.map { paymentMethodId ->
            paymentMethodId?.let { storedPinProviderComponent.storedPin(it).waitForResult().valueOrNull as String? }
        }
        // Offers the PIN only while the PIN step is on top, so choosing a method on the selection
        // step does not fill digits early. WhileSubscribed(2_000) keeps it active here because the
        // init collector stays subscribed for the ViewModel's lifetime.
        combine(_uiState, storedPin) { state, pin ->
            pin.takeIf { state.backStack.lastOrNull() == AndroidAutoOnboardingStep.PinCode }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2_000), null)
    }

    init {
        viewModelScope.launch {
            // For PaymentModeWithoutPin nothing is selected yet at construction, so this returns
            // at once; the PIN step later gets its stored PIN through storedPinFlow.
            loadStoredPin()
        }
        viewModelScope.launch {
            // Each stored PIN offered is run through onPinCodeChanged, so a four-digit stored PIN
            // is saved again and moves straight on to the success step.
            storedPinFlow
                .filterNotNull()
                .collect { onPinCodeChanged(it) }
        }
    }

    fun resetPaymentSelectionFlow() {
        _uiState.update {
            // Only acts on the selection step; on any other step the state is returned unchanged.
            if (it.backStack.lastOrNull() == AndroidAutoOnboardingStep.PaymentSelection) {
                it.copy(
                    selectPaymentMethodState = it.selectPaymentMethodState.copy(
                        isVisible = false,
                        paymentMethods = emptyList(),
                    ),
                )
            } else {
                it
            }
        }
    }

    /**
     * Opens the payment method sheet on the methods valid for the car; choosing one selects it
     * and closes the sheet.
     */
    fun onPaymentMethodAction() {
        viewModelScope.launch {
            // Takes only the first emission of the valid methods, with null as the product type,
            // so the list shown is a snapshot and does not refresh while the sheet is open.
            val methods = paymentMethodsValidator.validPaymentMethodsForProductType(null).first().map { it.card }
            _uiState.update { state ->
                state.copy(
                    selectPaymentMethodState = state.selectPaymentMethodState.copy(
                        isVisible = true,
                        paymentMethods = methods.map {
                            // The current choice is matched by id, so the method with the same id
                            // is marked selected even when it is a different object.
                            SelectablePaymentMethod(it, false, it.id == state.selectedPaymentMethod?.id)
                        },
                        onDismiss = ::resetPaymentSelectionFlow,
                        onPaymentMethodSelected = {
                            selectPaymentMethod(it.paymentMethod)
                            resetPaymentSelectionFlow()
                        },
                    ),
                )
            }
        }
    }

    /**
     * Continue on payment selection: with a method selected, the PIN step follows, filled with
     * the method's stored PIN if there is one.
     */
    fun onNext() {
        val state = _uiState.value
        // Ignored unless the selection step is on top and a method is chosen, which also stops a
        // double tap from pushing the PIN step twice.
        if (state.backStack.lastOrNull() != AndroidAutoOnboardingStep.PaymentSelection || state.selectedPaymentMethod == null) {
            return
        }
        _uiState.update { it.copy(backStack = it.backStack + AndroidAutoOnboardingStep.PinCode) }
        viewModelScope.launch {
            val paymentMethodId = state.selectedPaymentMethod?.id ?: return@launch
            // This lookup only decides the keyboard: a null or empty stored PIN opens it, while a
            // non-empty one reaches the digits through storedPinFlow.
            val storedPin = storedPinProviderComponent.storedPin(paymentMethodId).waitForResult().valueOrNull as String?
            if (storedPin.isNullOrEmpty()) _uiState.update { it.copy(showKeyboard = true) }
        }
    }

    suspend fun enableAndroidAutoPaymentMethod() {
        // Without a selection nothing is enabled, which is the case for every PaymentModeWithPin
        // entry.
        val selectedPaymentMethod = _uiState.value.selectedPaymentMethod ?: return
        // Enables the method first, then makes it preferred; if the first call throws, the second
        // is never reached.
        permissionComponent.enableForCar(selectedPaymentMethod)
        preferredPaymentMethodComponent.setPreferredPaymentMethod(selectedPaymentMethod)
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        _uiState.update {
            if (it.backStack.lastOrNull() == AndroidAutoOnboardingStep.PaymentSelection) {
                it.copy(
                    selectedPaymentMethod = paymentMethod,
                )
            } else {
                it
            }
        }
    }

    /**
     * A failed lookup yields null, which is treated like none. So an unknown biometric type takes
     * the stored-PIN branch.
     */
    suspend fun storePinWithBiometrics(paymentMethodId: String, pinCode: String) {
        val shouldFingerprint = biometricAuthenticationComponent
            .biometricAuthenticationType()
            .waitForResult()
            .valueOrNull.let { it != null && it != BiometricAuthenticationType.none }

        if (shouldFingerprint) {
            // Exactly one of the two flags is set per call, chosen by whether the device reports
            // any biometric type.
            storedPinEnabledComponent.setAllowsBiometricAuthentication(paymentMethodId)
        } else {
            storedPinEnabledComponent.setShouldStorePin(paymentMethodId)
        }

        // The PIN is stored after the flag is set. Success is pushed only if the PIN step is still
        // on top, so a back press during storage does not put the success step on top of payment
        // selection.
        pinStorageComponent.storePin(pinCode, paymentMethodId)
        // The entered digits are cleared once the PIN has been handed to storage, and the success
        // step follows.
        _uiState.update {
            it.copy(
                pinCode = "",
                backStack = if (it.backStack.lastOrNull() == AndroidAutoOnboardingStep.PinCode) {
                    it.backStack + AndroidAutoOnboardingStep.Success
                } else {
                    it.backStack
                },
            )
        }
    }

    suspend fun loadStoredPin() {
        // PaymentModeWithPin uses the id it was opened with. A stored "1234" goes through
        // onPinCodeChanged, which saves it and pushes Success; a missing or empty PIN shows the
        // keyboard; with no id at all, the method returns without touching the keyboard.
        val paymentMethodId = when (entry) {
            is PaymentModeWithoutPin -> _uiState.value.selectedPaymentMethod?.id
            is PaymentModeWithPin -> initialPaymentMethodId
        } ?: return

        (storedPinProviderComponent.storedPin(paymentMethodId)
            .waitForResult()
            .valueOrNull as String?)
            ?.takeIf { it.isNotEmpty() }
            ?.let(::onPinCodeChanged)
            ?: _uiState.update { state -> state.copy(showKeyboard = true) }
    }

    fun popOnboardingStep() {
        _uiState.update { state ->
            if (state.backStack.size > 1) {
                // Example: [PaymentSelection, PinCode] with digits "12" becomes [PaymentSelection]
                // with the digits cleared and the keyboard hidden; a single-step stack is left as
                // it is.
                val removedStep = state.backStack.lastOrNull()
                state.copy(
                    backStack = state.backStack.dropLast(1),
                    pinCode = if (removedStep == AndroidAutoOnboardingStep.PinCode) "" else state.pinCode,
                    showKeyboard = if (removedStep == AndroidAutoOnboardingStep.PinCode) false else state.showKeyboard,
                )
            } else {
                state
            }
        }
    }

    fun startStateObserver() {
        viewModelScope.launch {
            // Its callers close the sheet at once, which ends viewModelScope: the car's payment
            // method is saved all the same (it was lost when the sheet closed first).
            withContext(NonCancellable) { enableAndroidAutoPaymentMethod() }
        }
    }

    fun onPinCodeChanged(pinCode: String) {
        // Only allow digits
        val digitsOnly = pinCode.filter { it.isDigit() }
        // Example: "12a345" filters to "12345" and is cut to "1234", which then triggers storage.
        val newPinCode = digitsOnly.take(4)

        _uiState.update {
            if (it.backStack.lastOrNull() == AndroidAutoOnboardingStep.PinCode) {
                it.copy(
                    pinCode = newPinCode,
                )
            } else {
                it
            }
        }

        // Fewer than four digits only update the field; nothing is stored.
        if (newPinCode.length != 4) {
            return
        }
        // A PaymentModeWithPin entry never selects a method: its PIN is for the method it was
        // opened with. Without either, nothing is stored.
        val paymentMethodId = _uiState.value.selectedPaymentMethod?.id ?: initialPaymentMethodId ?: return

        // Storage runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            storePinWithBiometrics(paymentMethodId, newPinCode)
        }
    }
}
