package access_groups

import accessgroup.AccessGroupLocationUI
import accessgroup.AccessGroupStates
import accessgroup.DeleteAccessGroupDialogState
import accessgroup.EVAccessGroupScreenUIState
import accessgroup.EVAccessGroupUI
import accessgroup.MainScreenState
import accessgroup.MultipleLocationsDialogState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.evcharging.model.EVIdentifier
import app.location.LocationNavigator
import app.evcharging.onboarding.SheetContract
import dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupComponent
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFinishedComponent
import evcharging.flow.EVFlowCreatorHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Merges the access group, search dialog, multiple-locations dialog and onboarding-finished flows
 * into one screen state.
 */
class EvAccessGroupViewModel(
    val service: EVAccessGroupComponent,
    val evRestrictedOnBoardingComponent: SheetContract,
    val restrictedLocationsComponent: EVRestrictedLocationsComponentProtocol,
    onboardingFinishedComponent: MicroOnboardingFinishedComponent,
    val evFlowCreatorWrapper: EVFlowCreatorHolder,
) : ViewModel() {

    internal val accessGroupState: MutableStateFlow<MainScreenState> =
        MutableStateFlow(MainScreenState(AccessGroupStates.Loading))

    internal val searchState: MutableStateFlow<DeleteAccessGroupDialogState> = MutableStateFlow(DeleteAccessGroupDialogState())

    internal val onboardingState: MutableStateFlow<MultipleLocationsDialogState> = MutableStateFlow(MultipleLocationsDialogState())

    /** Closes the delete question shown over the list. */
    val navigator = AccessGroupNavigator(searchState)

    /**
     * Both stateIn calls keep upstream collection alive for 5 s after the last subscriber leaves,
     * so a brief resubscribe does not restart the flows.
     */
    val uiState: StateFlow<EVAccessGroupScreenUIState> = combine(
        accessGroupState,
        searchState,
        onboardingState,
        onboardingFinishedComponent
            .observePaymentOnboardingIsFinished()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                initialValue = false
            ),
        transform = { list, search, onboarding, onboardingFinished ->
            EVAccessGroupScreenUIState(
                mainScreenState = list,
                deleteAccessGroupDialogState = search,
                multipleLocationsDialogState = onboarding,
                onboardingSetupFinishedState = onboardingFinished,
            )
        }
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = EVAccessGroupScreenUIState(
            mainScreenState = MainScreenState(AccessGroupStates.Loading),
            deleteAccessGroupDialogState = DeleteAccessGroupDialogState(),
            multipleLocationsDialogState = MultipleLocationsDialogState(),
            onboardingSetupFinishedState = null,
        ),
    )

    fun clearSearchState() {
        // Empties the search text and hides the dialog in one update, so no state pairs empty text
        // with a visible dialog.
        searchState.update { DeleteAccessGroupDialogState(accessGroupIdentifier = "", showDeleteAccessGroupDialog = false) }
    }

    /**
     * [group] becomes the selected one: the group the delete dialog is about, and the group whose
     * locations the locations sheet shows.
     */
    fun setSelectedAccessGroup(group: EVAccessGroupUI) {
        searchState.update { it.copy(accessGroupIdentifier = group.accessGroupIdentifier) }
        onboardingState.value = MultipleLocationsDialogState(
            show = true,
            organizationName = group.organizationName,
            organizationLogoLink = group.organizationLogoLink,
            compactOrganizationLogoLink = group.compactOrganizationLogoLink,
            accessGroupLocations = group.locations,
            accessType = group.accessType,
        )
    }

    /** Asks whether to delete the selected group, or the group with [accessGroupIdentifier] when given. */
    fun showRemoveAccessGroupDialog(accessGroupIdentifier: String? = null) {
        searchState.update { it.copy(accessGroupIdentifier = accessGroupIdentifier ?: it.accessGroupIdentifier, showDeleteAccessGroupDialog = true) }
    }

    /**
     * Opens [location] on the charging map (the sheet closes first); a location the restricted
     * locations don't know yet opens nothing.
     */
    fun setLocationRedirect(location: AccessGroupLocationUI) {
        val chargingLocation = restrictedLocationsComponent.cachedLocation(EVIdentifier(location.locationId)) ?: return
        hideMultipleLocationsBottomSheet()
        LocationNavigator.openLocation(evFlowCreatorWrapper.evFlowCreator, chargingLocation, chargingLocation.isRoaming)
    }

    /** Closes the locations sheet; the selected group's data stays until the next selection. */
    fun hideMultipleLocationsBottomSheet() {
        onboardingState.update { it.copy(show = false) }
    }

    /**
     * Shows loading and loads the access groups again.
     */
    fun refresh() {
        accessGroupState.update { it.copy(AccessGroupStates.Loading) }
        viewModelScope.launch { loadAccessGroups(this@EvAccessGroupViewModel) }
    }

    /**
     * Deletes the access group; once the service has deleted it, the list is loaded again without
     * it. A failed delete leaves the list as it is.
     */
    suspend fun deleteAccessGroup(accessGroupIdentifier: String) {
        if (service.deleteAccessGroup(accessGroupIdentifier).valueOrNull != null) {
            loadAccessGroups(this)
        }
    }
}
