package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/**
 * periodPickerUiState is nullable, so this may carry no picker state.
 */
data class ShowPeriodPickerDialog(
    val periodPickerUiState: u1?
): BrareRixAction()
