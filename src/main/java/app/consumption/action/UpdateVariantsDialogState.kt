package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/**
 * Shows or hides the variants dialog: uiState is its new state.
 */
data class UpdateVariantsDialogState(
    val uiState: u1
): BrareRixAction()
