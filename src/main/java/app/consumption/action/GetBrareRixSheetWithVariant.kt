/*
 * Action asking for a sheet chosen by its variant instead.
 */
package app.consumption.action

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant

data class GetBrareRixSheetWithVariant(
    val variant: BrareRixSheetVariant
): BrareRixAction()
