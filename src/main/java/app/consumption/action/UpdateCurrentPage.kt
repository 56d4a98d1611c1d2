package app.consumption.action

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier

/**
 * Action recording currentPage as the shown page of sheetId.
 */
data class UpdateCurrentPage(
    val currentPage: Int,
    val sheetId: BrareRixAppSheetIdentifier
): BrareRixAction()
