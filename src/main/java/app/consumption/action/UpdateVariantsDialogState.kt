package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/**
 * uiState is nullable, so this may carry no dialog state.
 */
data class UpdateVariantsDialogState(
    val uiState: u1?
): BrareRixAction()
