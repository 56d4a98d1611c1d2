/*
 * Packs the main screen state, both dialog states and a boolean into the single UI state object
 * that the access groups screen renders.
 */
package access_groups

import accessgroup.DeleteAccessGroupDialogState
import accessgroup.EVAccessGroupScreenUIState
import accessgroup.MainScreenState
import accessgroup.MultipleLocationsDialogState

/**
 * The parameter names differ from the fields they fill: header fills the delete dialog state,
 * content fills the locations sheet, and isEnabled fills the onboarding flag.
 */
fun combineAccessGroupsState(
    uiState: MainScreenState,
    header: DeleteAccessGroupDialogState,
    content: MultipleLocationsDialogState,
    isEnabled: Boolean
): EVAccessGroupScreenUIState {
    return EVAccessGroupScreenUIState(
        mainScreenState = uiState,
        deleteAccessGroupDialogState = header,
        multipleLocationsDialogState = content,
        onboardingSetupFinishedState = isEnabled
    )
}
