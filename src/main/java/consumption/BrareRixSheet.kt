package consumption

import datastate.DataStatus
import dk.brarono.consumption_overview_domain.AppSheetElementType
import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import dk.brarono.consumption_overview_domain.VisualisationData

/**
 * One sheet of the consumption overview as shown: its identity and colours from the sheets info,
 * the sheets of its variants, the variant picked, and the data of that variant once loaded (name,
 * type, icon, visualisation and elements).
 */
data class BrareRixSheet(
    val id: BrareRixAppSheetIdentifier,
    val colorScheme: BrareRixColorScheme,
    val name: String,
    val type: BrareRixSheetType,
    val iconUrl: String?,
    val visualizationData: VisualisationData?,
    val elements: List<AppSheetElementType>,
    val variants: List<BrareRixAppSheet>,
    val selectedVariant: BrareRixSheetVariant,
    val dataStatus: DataStatus,
    val loadingState: SheetLoadingState,
)
