package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.u1

/**
 * sheetSettingsDialogState is nullable, so this may carry no state.
 */
data class UpdateSheetSettingsSelectorDialog(
    val sheetSettingsDialogState: u1?
): BrareRixAction()
