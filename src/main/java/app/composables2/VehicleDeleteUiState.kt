/*
 * Immutable snapshot of vehicle-removal dialog state; canRetry is false unless set.
 */
package app.composables2

data class VehicleDeleteUiState(
    val isVehicleRemoved: Boolean,
    val shouldShowConfirmDialog: Boolean,
    val isErrorDialog: Boolean,
    val failedDialogMessage: String,
    val isDialogLoading: Boolean,
    val canRetry: Boolean = false
)
