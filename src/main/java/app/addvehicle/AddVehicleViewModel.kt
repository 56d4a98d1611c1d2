package app.addvehicle

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraItem
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleDetailsProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.VehicleSearchResult
import dk.brarono.okdevicekit.entities.errors.AddVehicleError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The add-vehicle step that the add-vehicle flow drives: it asks for a licence plate
 * ([licensePlate] settles with the plate typed), shows the search, then the vehicle found or not
 * found for confirmation ([vehicleDetails] / [vehicleNotFound] settle when the user confirms).
 */
class AddVehicleViewModel : ViewModel(), AddVehicleDetailsProviderNavigationStepInterface, DaldaTraItem {

    val uiStateFlow = MutableStateFlow(AddVehicleUiState())

    /** The same state, as the screens read it. */
    val uiState: MutableStateFlow<AddVehicleUiState>
        get() = uiStateFlow

    /** Settled with the plate to search for; null while no plate is asked for. */
    var pendingResult: Promise<Any?, Throwable, Any?>? = null
        private set

    /** Settled when the user confirms (or leaves) the vehicle shown; null while none is shown. */
    var vehicleDetailsPromise: Promise<Any?, Throwable, Any?>? = null
        private set

    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier.DEFAULT

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())

    private var popoverVisibility: ObservableBoolean? = null

    override fun setup() {
        uiStateFlow.value = AddVehicleUiState()
    }

    override fun licensePlate(): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        pendingResult = promise
        uiStateFlow.update {
            it.copy(isLoading = false, showVehicleLoading = false, isSearchFieldEnabled = true, vehicleSearchResult = null)
        }
        return promise
    }

    override fun searching() {
        uiStateFlow.update { it.copy(isLoading = true, showVehicleLoading = true, isSearchFieldEnabled = false) }
    }

    override fun vehicleDetails(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?> = showResult(vehicle)

    override fun vehicleNotFound(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?> = showResult(vehicle)

    override fun addingVehicle() {
        uiStateFlow.update { it.copy(isLoading = true) }
    }

    private fun showResult(vehicle: VehicleSearchResult): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        vehicleDetailsPromise = promise
        uiStateFlow.update {
            it.copy(isLoading = false, showVehicleLoading = false, isSearchFieldEnabled = true, vehicleSearchResult = vehicle)
        }
        return promise
    }

    /** A search may start once the trimmed plate has two characters. */
    fun onSearchQueryChange(query: String) {
        uiStateFlow.update { it.copy(searchQuery = query, canSearch = query.trim().length >= 2) }
    }

    fun onSearchQueryChanged(query: String) = onSearchQueryChange(query)

    /** Hands the typed plate to the flow that asked for it. */
    fun onLicensePlateSearchResult() {
        val state = uiStateFlow.value
        if (!state.canSearch) return
        pendingResult?.returnValue(state.searchQuery.trim())
    }

    fun handleSearchButtonPressed() = onLicensePlateSearchResult()

    /** Confirms the vehicle shown, so the flow goes on to add it. */
    fun registerVehicleButtonPressed() {
        vehicleDetailsPromise?.returnValue(Unit)
    }

    // Back leaves the flow: whatever step waits is cancelled and the card closes.
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        vehicleDetailsPromise?.returnError(AddVehicleError.cancelled)
        pendingResult?.returnError(AddVehicleError.cancelled)
        this.popoverVisibility?.set(false)
        return true
    }

    override fun onDialogState(dialogState: dialogs.DialogState) {
        if (dialogState is dialogs.DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        this.popoverVisibility = popoverVisibility
    }
}
