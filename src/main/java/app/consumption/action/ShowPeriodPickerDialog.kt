package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/**
 * Shows or hides the period picker: periodPickerUiState is the picker dialog's new state.
 */
data class ShowPeriodPickerDialog(
    val periodPickerUiState: u1
): BrareRixAction()
