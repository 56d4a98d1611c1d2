package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/**
 * Shows or hides the sheet settings card: sheetSettingsDialogState is its new state.
 */
data class UpdateSheetSettingsSelectorDialog(
    val sheetSettingsDialogState: u1
): BrareRixAction()
