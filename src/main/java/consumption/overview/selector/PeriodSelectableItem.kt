/*
 * Describes a fixed period option; it reports itself enabled exactly when it is selected.
 */
package consumption.overview.selector

import app.consumption.TitledData

data class PeriodSelectableItem(
    override val title: String,
    val isSelected: Boolean,
    override val data: Any?
): TitledData {
    override fun isEnabled(): Boolean = isSelected
}
