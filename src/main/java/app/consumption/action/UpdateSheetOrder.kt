package app.consumption.action

import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo

/**
 * Action carrying new sheet ordering info as BrareRixAppSheetsOrderInfo.
 */
data class UpdateSheetOrder(
    val sheetOrder: BrareRixAppSheetsOrderInfo
): BrareRixAction()
