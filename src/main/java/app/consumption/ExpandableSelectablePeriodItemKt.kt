/*
 * Renders a card for choosing a year, month or week period range. ExpandableSelectablePeriodItem
 * builds the card from a tappable header row (ExpandableSelectablePeriod) and, only while the card
 * is selected, a RangeSelector with two Selector chips for the start and end of the range. The
 * selected flag and both labels come from the caller, and taps go back out through callbacks. The
 * header callback reports the current start and end labels, while each chip reports only its own
 * tap. Only YEAR, MONTH and WEEK are handled, and any other Period throws a RuntimeException.
 */
package app.consumption

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.compose4.BrareRixUtils
import app.theme.OKThemeLocals
import app.ui.components.advancedShadow
import calendar.model.WeekDetails as WeekLabels
import app.theme.AppColors
import consumption.overview.selector.PeriodSelectableItem
import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_model.components.period.Period
import app.compose4.BrareRixUtils.capitalize

/**
 * The whole row is one click target that hands the item back. Passing null as the indication means
 * a tap shows no ripple.
 */
@Composable
fun ExpandableSelectablePeriod(item: PeriodSelectableItem, onItemSelected: (PeriodSelectableItem) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(interactionSource, null) { onItemSelected(item) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            item.title.capitalize(),
            modifier = Modifier.padding(start = 12.dp, top = 20.dp, bottom = 20.dp),
            style = OKThemeLocals.typography.current.defaultStyle
        )
        // The check icon is hidden with alpha 0 rather than left out, so it keeps its space and
        // the title does not shift when selection changes.
        val checkAlpha = if (item.isSelected) 1f else 0f
        Icon(Icons.Default.CheckCircle, "",
            modifier = Modifier.padding(top = 20.dp, end = 12.dp, bottom = 20.dp).alpha(checkAlpha),
            tint = AppColors.checkIcon)
    }
}

/**
 * Draws one shadowed, clipped panel per period. The selected flag both ticks the header and
 * expands the range chips below it.
 */
@Composable
internal fun ExpandableSelectablePeriodItem(period: Period, selected: Boolean, startLabels: WeekLabels?, endLabels: WeekLabels?,
                                   onStartSelectorSelected: () -> Unit, onEndSelectorSelected: () -> Unit,
                                   onItemSelected: (WeekLabels?, WeekLabels?) -> Unit) {
    // periodTitle becomes the title of both the start and end chips, so the two differ only by
    // their value text.
    val periodTitle = when(period) {
        Period.YEAR -> stringResource(Period.YEAR.titleResId)
        Period.MONTH -> stringResource(Period.MONTH.titleResId)
        Period.WEEK -> stringResource(Period.WEEK.titleResId)
        else -> throw RuntimeException()
    }
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .advancedShadow(shadow = OkThemeAccess.shadows.card)
            .clip(shape = OkThemeAccess.shapes.Medium)
            .fillMaxWidth()
            .background(OkThemeAccess.colors.background.panelBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val title = when(period) {
                Period.YEAR -> stringResource(R.string.choose_year)
                Period.MONTH -> stringResource(R.string.choose_month)
                Period.WEEK -> stringResource(R.string.choose_week)
                else -> throw RuntimeException()
            }
            // Only WEEK passes its week string to BrareRixUtils.getLabel along with each label's
            // period. YEAR and MONTH pass an empty string there instead.
            val weekStringResource = when(period) {
                Period.YEAR -> ""
                Period.MONTH -> ""
                Period.WEEK -> stringResource(R.string.week)
                else -> throw RuntimeException()
            }
            // The header callback ignores its item argument and reports startLabels and endLabels
            // as they were passed in, so the caller gets both ends of the range in one call.
            val item = PeriodSelectableItem(title, selected, Unit)
            ExpandableSelectablePeriod(item) { onItemSelected(startLabels, endLabels) }
            // The chips are composed only while selected, and AnimatedVisibility animates their
            // entry and exit. A null start or end label is shown as an empty value.
            AnimatedVisibility(visible = selected) {
                Column(horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth()) {
                    RangeSelector(
                        periodTitle,
                        startLabels?.let { BrareRixUtils.getLabel(it.period, weekStringResource) } ?: "",
                        periodTitle,
                        endLabels?.let { BrareRixUtils.getLabel(it.period, weekStringResource) } ?: "",
                        onStartSelectorSelected,
                        onEndSelectorSelected,
                        startLabels,
                        endLabels
                    )
                }
            }
        }
    }
}

/**
 * Lays the two chips side by side with weight 0.5 each, so they split the space left after
 * padding. The outer padding is uneven: 16 dp on the left, 6 dp between the chips, 24 dp on the
 * right. Each chip's arrow uses the selected tint only when its labels are non-null, whatever the
 * value text is.
 */
@Composable
fun RangeSelector(
    startTitle: String,
    startValue: String,
    endTitle: String,
    endValue: String,
    onStartSelectorSelected: () -> Unit,
    onEndSelectorSelected: () -> Unit,
    startLabels: WeekLabels?,
    endLabels: WeekLabels?
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Selector(
            startTitle,
            startValue,
            modifier = Modifier.padding(start = 16.dp, end = 6.dp).weight(0.5f).clickable(onClick = onStartSelectorSelected),
            selected = startLabels != null
        )
        Selector(
            endTitle,
            endValue,
            modifier = Modifier.padding(start = 6.dp, end = 24.dp).weight(0.5f).clickable(onClick = onEndSelectorSelected),
            selected = endLabels != null
        )
    }
}

/**
 * The caller's modifier comes first in the chain, so its padding lies outside the rounded
 * background while its click area covers the whole chip. A weight(1f) spacer pushes the dropdown
 * arrow to the right edge.
 */
@Composable
fun Selector(title: String, value: String?, modifier: Modifier, selected: Boolean) {
    Row(
        modifier = modifier
            .background(AppColors.selectorBackground, RoundedCornerShape(4.dp))
            .padding(12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        val textStyle = OkThemeAccess.typography.defaultStyle
        Text(title, style = textStyle.copy(color = OkThemeAccess.colors.semantic.Slate))
        Spacer(modifier = Modifier.width(6.dp))
        // When value is null, only the title and arrow are shown. RangeSelector always passes a
        // non-null string, which is empty when labels are missing.
        if (value!=null) {
            Text(value, style = OkThemeAccess.typography.defaultStyle.copy(color = OkThemeAccess.themeColors.Brown100))
        }
        Spacer(modifier = Modifier.weight(1f))
        Icon(Icons.Default.ArrowDropDown, contentDescription = stringResource(R.string.content_description_spinner),
            tint = if (selected) AppColors.arrowSelected else AppColors.arrowUnselected)
    }
}
