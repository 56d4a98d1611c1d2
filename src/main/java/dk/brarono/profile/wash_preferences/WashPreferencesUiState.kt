/*
 * Immutable screen state; isLoading starts true so the first frame shows loading until the initial
 * fetch completes.
 */
package dk.brarono.profile.wash_preferences

internal data class WashPreferencesUiState(
    val isLoading: Boolean = true,
    val isUndercarriageRinseEnabled: Boolean = false,
    val isChangingUndercarriageRinseSetting: Boolean = false,
    val showErrorDialog: Boolean = false,
    val isRetrying: Boolean = false,
    val errorMessage: String? = null,
)
