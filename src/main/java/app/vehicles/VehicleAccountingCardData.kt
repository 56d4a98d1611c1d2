/*
 * Immutable values for drawing one vehicle accounting card: a sheet identifier, its styling,
 * BarData bars scaled against verticalMax, and whether any data exists.
 */
package app.vehicles

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant

data class VehicleAccountingCardData(
    val id: BrareRixAppSheetIdentifier,
    val title: String,
    val variant: BrareRixSheetVariant,
    val bars: List<BarData>,
    val verticalMax: Double,
    val colorScheme: BrareRixColorScheme,
    val hasData: Boolean
)
