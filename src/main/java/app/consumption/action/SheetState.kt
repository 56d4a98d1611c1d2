/*
 * Holds one loaded sheet as the view model stores it in sheetsState; sheetIdentification is the
 * key used to replace an earlier emission for the same sheet, and sheetVariants with
 * selectedVariant are copied into VariantDialogData when the variants dialog is shown.
 */
package app.consumption.action

import com.google.android.gms.internal.mlkit_vision_barcode.rd_2
import com.google.android.gms.internal.mlkit_vision_barcode.t1_2
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import dk.brarono.consumption_overview_domain.VisualisationData

data class SheetState(
    val sheetIdentification: BrareRixAppSheetIdentifier,
    val sheetColorScheme: BrareRixColorScheme,
    val sheetName: String,
    val sheetType: BrareRixSheetType,
    val sheetIconUrl: String?,
    val visualizationData: VisualisationData?,
    val appSheetElements: List<BrareRixAppSheetElement>,
    val sheetVariants: List<BrareRixSheetVariant>,
    val selectedVariant: BrareRixSheetVariant,
    val loadingState: rd_2,
    val sheetErrorState: t1_2,
)
