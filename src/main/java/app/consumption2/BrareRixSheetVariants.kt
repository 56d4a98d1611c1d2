package app.consumption2

import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import kotlinx.serialization.Serializable

/**
 * The unit (variant) chosen for each consumption sheet.
 */
@Serializable
data class BrareRixSheetVariants(
    val variants: Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant> = emptyMap(),
)
