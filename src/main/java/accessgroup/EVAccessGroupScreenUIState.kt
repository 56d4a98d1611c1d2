/*
 * Combines main list state, both dialog states and a nullable onboarding-finished flag for one
 * screen.
 */
package accessgroup

data class EVAccessGroupScreenUIState(
    val mainScreenState: MainScreenState,
    val deleteAccessGroupDialogState: DeleteAccessGroupDialogState,
    val multipleLocationsDialogState: MultipleLocationsDialogState,
    val onboardingSetupFinishedState: Boolean?
)
