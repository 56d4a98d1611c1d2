/*
 * Holds the whole consumption overview screen state as one immutable value; BrareRixViewModel2
 * keeps it in a state flow and changes it only through copy.
 */
package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.rd_2
import com.google.android.gms.internal.mlkit_vision_barcode.u1
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import java.util.Date

/**
 * currentPage indexes sheetsState, which lists sheets in the order they were first loaded.
 */
data class BrareRixState(
    val currentPage: Int,
    val progressBarState: rd_2,
    val periodDialogState: u1,
    val variantsDialogState: u1,
    val sheetSettingsState: u1,
    val consumptionSheetInfo: Nothing? = null,
    val appSheetOrderInfo: BrareRixAppSheetsOrderInfo,
    val sheetsState: List<SheetState>,
    val selectedPeriodState: AppSheetPeriod,
    val variantDialogData: VariantDialogData?,
    val dateAvailableFrom: Date?,
)
