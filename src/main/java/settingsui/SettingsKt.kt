package settingsui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose4.BrareRixUtils.toSelectedPeriod
import app.consumption.SelectablePeriod
import consumption.overview.ConsumptionPeriodBuilder
import consumption.overview.selector.PeriodSelectableItem
import consumptionsettings.SettingsSection
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod
import dk.brarono.consumption_overview_feature.widgets.selectors.SelectedPeriod

/**
 * The display settings list: one row for each preset period (all, the last four weeks, the last
 * three and six months), the one the sheets show checked. Tapping a row checks it and hands its
 * period to the section.
 */
@Composable
fun settings(section: SettingsSection, modifier: Modifier?) {
    var selected by remember(section.selectedPeriod) { mutableStateOf(section.selectedPeriod.toSelectedPeriod()) }
    val presets = listOf(
        SelectedPeriod.ALL_PERIOD to BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll,
        SelectedPeriod.LAST_FOUR_WEEKS to ConsumptionPeriodBuilder.weekSummary(),
        SelectedPeriod.LAST_THREE_MONTHS to ConsumptionPeriodBuilder.monthSummary(3),
        SelectedPeriod.LAST_SIX_MONTHS to ConsumptionPeriodBuilder.monthSummary(6),
    )
    Column(modifier = (modifier ?: Modifier).padding(top = 24.dp)) {
        for ((item, period) in presets) {
            SelectablePeriod(
                PeriodSelectableItem(stringResource(item.titleResId), selected == item, period),
            ) { tapped ->
                selected = item
                section.onPeriodSelected(tapped.data as BrareRixAppSheetPeriod)
            }
        }
    }
}
