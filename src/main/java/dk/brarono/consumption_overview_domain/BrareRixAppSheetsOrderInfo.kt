/*
 * Serializable split of sheet identifiers into shown and hidden lists, with a shared default
 * instance.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
data class BrareRixAppSheetsOrderInfo(
    val shownSheets: List<BrareRixAppSheetIdentifier>,
    val hiddenSheets: List<BrareRixAppSheetIdentifier>
) {
    companion object {
        /**
         * entries yields every BrareRixAppSheetIdentifier constant in declaration order, so by
         * default all are shown and none hidden.
         */
        val defaultInstance = BrareRixAppSheetsOrderInfo(
            shownSheets = BrareRixAppSheetIdentifier.entries,
            hiddenSheets = emptyList()
        )
    }
}
