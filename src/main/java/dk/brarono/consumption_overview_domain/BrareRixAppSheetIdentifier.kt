/*
 * Serializable set of sheet identifiers, stored as sheetIdentification by BrareRixAppSheet and
 * BrareRixAppSheetInfo.
 */
package dk.brarono.consumption_overview_domain

import kotlinx.serialization.Serializable

@Serializable
enum class BrareRixAppSheetIdentifier {
    totalSpending,
    fueling,
    carWash,
    parking,
    charging,
    homeCharging,
    promotionHomeCharging,
}
