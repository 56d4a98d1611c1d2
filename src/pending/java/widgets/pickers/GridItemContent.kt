package widgets.pickers

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.onboarding.addvehicle.StateUpdater
import app.bindingadapters.monthIndex
import calendar.model.MonthItem
import calendar.model.WeekItem

/**
 * Cell content for itemsInRows. Kind 0 expects MonthItem cells, and any other kind expects
 * WeekItem cells. A different item type throws at the cast.
 */
class GridItemContent(
    val kind: Int,
    val state: MutableState<Any?>,
    val onSelect: (Any?) -> Unit
) : Function4<BoxScope, Any?, Composer, Int, Unit> {

    override fun invoke(
        p0: BoxScope,
        p1: Any?,
        composer: Composer,
        flags: Int
    ) {
        when (kind) {
            0 -> {
                // MonthPicker path
                val item = p1 as MonthItem
                if (isTraceInProgress()) {
                    traceEventStart(
                        1836001005, flags, -1,
                        "dk.brarono.consumption_overview_feature.widgets.pickers.MonthPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MonthPicker.kt:61)"
                    )
                }
                // state.value must be a Number. A null value or another type throws. A cell is
                // selected when that number equals monthIndex of its item.
                val itemSelected = (state.value as Number).toInt() == monthIndex(item)
                // The click handler is rebuilt only on first composition or when onSelect changes.
                // Otherwise every recomposition reuses the remembered StateUpdater, so listItem
                // sees a stable callback.
                val itemSelectionChanged = composer.changed(onSelect)
                var nextValue = composer.rememberedValue()
                if (itemSelectionChanged || nextValue === Composer.Empty) {
                    val newUpdater = StateUpdater(
                        state = state,
                        onSelect = onSelect
                    )
                    composer.updateRememberedValue(newUpdater)
                    nextValue = newUpdater
                }
                // The cast assumes the remembered value can be called with a MonthItem.
                @Suppress("UNCHECKED_CAST")
                listItem(
                    month = item,
                    itemSelected = itemSelected,
                    onClick = nextValue as (MonthItem) -> Unit,
                    composer = composer,
                    changed = flags shr 3 and 0x0e
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // WeekPicker path
                val item = p1 as WeekItem
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1068125083, flags, -1,
                        "dk.brarono.consumption_overview_feature.widgets.pickers.WeekPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WeekPicker.kt:66)"
                    )
                }
                // Unlike the month path, no handler is remembered here. state and onSelect are
                // passed through unchanged.
                WeekGridItem(
                    item = item,
                    selected = state,
                    onSelect = onSelect,
                    composer = composer,
                    changed = flags shr 3 and 0x0e or 0x30
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
