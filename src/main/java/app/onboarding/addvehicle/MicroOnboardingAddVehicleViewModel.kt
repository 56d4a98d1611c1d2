/*
 * Holds the add-vehicle prompt's state. Each typed registration number restarts a vehicle search,
 * and the search output is combined with the loading flag and `registrationNumberInput` into
 * `uiState`. The device id is looked up once at creation. Both the search and `addSearchedVehicle`
 * await that same lookup and do nothing useful while it gives null. Successful adds reach the
 * screen through the `events` queue, and picks of model group and connector are kept in their own
 * flows.
 */
package app.onboarding.addvehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.common.ChargerLoaded
import app.common.SuspendingQueue
import app.errors.Marker
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleComponentInterface
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

internal class MicroOnboardingAddVehicleViewModel(
    private val deviceComponent: DeviceComponentInterface,
    private val deviceCacheReadInterface: DeviceCacheReadInterface,
    val addVehicleComponent: AddVehicleComponentInterface,
    val errorHandler: Marker,
    val preferredVehicleComponent: PreferredVehicleComponentInterface,
    private val paymentMethodFlowComponent: PaymentMethodFlowComponent,
) : ViewModel() {

    /**
     * The initial empty string makes the search emit null, so the button starts disabled.
     */
    val registrationNumberState = MutableStateFlow("")

    /**
     * Started eagerly at construction, so every later search or add awaits this one lookup rather
     * than asking again. A failed lookup leaves null.
     */
    val deviceIdJob = viewModelScope.async {
        deviceComponent.deviceId().waitForResult().valueOrNull
    }

    // Restarts the search whenever the registration number changes
    @OptIn(ExperimentalCoroutinesApi::class)
    private val addVehicleSearchLambda = registrationNumberState.flatMapLatest { registrationNumber ->
        flow {
            // The one-second delay inside the search is where a newer number cancels this run. For
            // example, typing "AB1" then "AB12" within a second sends only "AB12" to the search
            // component.
            searchVehicle(
                registrationNumber = registrationNumber,
                flowCollector = this,
            )
        }
    }

    /**
     * True only while `addSearchedVehicle` waits for the add call. While true, it overrides
     * whatever the search result would make the button.
     */
    val loadingState = MutableStateFlow(false)
    /**
     * `addSearchedVehicle` offers into this queue after a successful add. `events` is the same
     * instance.
     */
    val _events = SuspendingQueue<AddVehicleResult>()
    val events: SuspendingQueue<AddVehicleResult> = _events
    /**
     * Set by `searchDelayThenAdd` when a plate looks unusual. A non-null value becomes
     * `showUnusualLicensePlateBottomSheet`. Nothing in this class clears it.
     */
    val registrationNumberInput = MutableStateFlow<String?>(null)

    /**
     * `combine` emits only once all three sources have a value. `WhileSubscribed(5_000)` keeps the
     * search running for five seconds after the last collector leaves, so a short gap keeps the
     * current result. Until the first emission, readers see the disabled, empty initial state.
     */
    val uiState = combine(
        addVehicleSearchLambda,
        loadingState,
        registrationNumberInput,
    ) { searchResult, loading, registrationNumber ->
        MicroOnboardingAddVehicleUiState(
            searchResult = searchResult,
            addVehicleButtonState = when {
                // Loading takes precedence: even a loaded result shows a loading button.
                loading -> ButtonState.loading
                // Anything other than a loaded result, including loading and error states,
                // disables the button.
                searchResult == null || searchResult !is ChargerLoaded<*> -> ButtonState.disabled
                else -> ButtonState.enabled
            },
            showUnusualLicensePlateBottomSheet = registrationNumber,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = MicroOnboardingAddVehicleUiState(
            searchResult = null,
            addVehicleButtonState = ButtonState.disabled,
            showUnusualLicensePlateBottomSheet = null,
        )
    )

    init {
        // Runs once for each view model instance, not on each screen redisplay.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.microOnboardingAddVehicle)
    }

    /**
     * How the add-vehicle prompt ended, for the flow that opened it: with the registration number
     * typed, or skipped.
     */
    val onClose = Promise<AddVehicleLambda, Throwable, Any?>()

    /** The prompt's vehicle search and the result it last gave. */
    val vehicleSearch = VehicleSearch()

    /** The EV model groups the searched vehicle can be of; empty while none is known. */
    val availableModelGroupIds = MutableStateFlow<List<String>>(emptyList())

    /** The EV model group picked for the vehicle; null until one is picked. */
    val selectedEvModelGroupId = MutableStateFlow<String?>(null)

    /** The connector type picked for the vehicle; null until one is picked. */
    val selectedConnectorType = MutableStateFlow<EVPlug?>(null)

    fun updateAvailableModelGroupIds(modelGroupIds: List<String>) {
        availableModelGroupIds.value = modelGroupIds
    }

    fun updateVehicleSearchResult(result: VehicleSearchResult?) {
        vehicleSearch.result.value = result
    }

    /**
     * Clears both picks together. `availableModelGroupIds` is left as it is.
     */
    fun resetSelectedEvAndConnectorType() {
        selectedEvModelGroupId.value = null
        selectedConnectorType.value = null
    }

    /**
     * Returns true if some payment method is an `OkCard` whose token is not among the device's
     * manually added OK cards. For example, methods with tokens {a, b} and manual cards {a} give
     * true, while manual cards {a, b} give false.
     */
    suspend fun hasUnlinkedPaymentMethod(): Boolean {
        val paymentMethods: List<PaymentMethod> = paymentMethodFlowComponent.paymentMethods().valueOrNull.orEmpty()
        // With no payment methods, the device lookup is skipped.
        if (paymentMethods.isEmpty()) return false
        val deviceCard = deviceCacheReadInterface.device().waitForResult().valueOrNull
        // If the device lookup gives null, no token matches, so any `OkCard` counts as unlinked.
        val manuallyAddedTokens = deviceCard?.manuallyAddedOKCards?.map { it.token } ?: emptyList()
        val cardTokenMap = manuallyAddedTokens.toSet()
        return paymentMethods.any { payment ->
            payment !is MobilePayCard && payment is OkCard && !cardTokenMap.contains(payment.token)
        }
    }
}
