/*
 * Carries the current sheet's variants and selection into the variants dialog.
 */
package app.consumption.action

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant

data class VariantDialogData(
    val variants: List<BrareRixSheetVariant>,
    val selectedVariant: BrareRixSheetVariant,
)
