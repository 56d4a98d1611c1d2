/*
 * Action asking for the sheet identified by sheetId.
 */
package app.consumption.action

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier

data class GetBrareRixSheet(
    val sheetId: BrareRixAppSheetIdentifier,
): BrareRixAction()
