/*
 * Describes a selectable sheet-variant option; it reports itself enabled exactly when it is
 * selected, like PeriodSelectableItem.
 */
package consumption.overview.selector

import app.consumption.TitledData

import dk.brarono.consumption_overview_domain.BrareRixSheetVariant

data class UnitSelectableItem(
    override val title: String,
    val isSelected: Boolean,
    override val data: BrareRixSheetVariant) : TitledData {

    override fun isEnabled(): Boolean = isSelected
}
