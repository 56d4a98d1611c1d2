/*
 * Serializable bundle of one sheet with its identifier and info. All three field types must
 * themselves be serializable for the generated serializer to compile.
 */
package dk.brarono.profile.user.vehiclesection

import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetInfo

import kotlinx.serialization.Serializable

@Serializable
data class SheetResult(
    val identifier: BrareRixAppSheetIdentifier,
    val sheet: BrareRixAppSheet,
    val sheetInfo: BrareRixAppSheetInfo,
)
