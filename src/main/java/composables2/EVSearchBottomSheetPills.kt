/*
 * Draws the filter pills of a search bottom sheet. filterPills lays out one pillButton per
 * AutoCompleteSearchFilter entry in a row. Each pill animates its fill, border and text colors
 * when its selected flag flips. The selection is held by the caller, which passes selectedFilter
 * down and gets clicks back through onFilterSelect.
 */
package composables2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter

@Composable
fun pillButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // All three colors share one 220 ms tween, so fill, border and text change together. Selected
    // gives a Blue100 fill with no visible border. Unselected gives a transparent fill with a
    // Sand100 border. The text swaps between WhitePrimary and Blue100 so it stays readable on
    // either fill.
    val backgroundColor = animateColorAsState(
        targetValue = if (selected) OKTheme.appCviColors.Blue100 else Color.Transparent,
        animationSpec = tween(durationMillis = 220),
        label = "ev_search_bottom_sheet_pill_background",
    ).value

    val borderColor = animateColorAsState(
        targetValue = if (selected) Color.Transparent else OKTheme.appCviColors.Sand100,
        animationSpec = tween(durationMillis = 220),
        label = "ev_search_bottom_sheet_pill_border",
    ).value

    val textColor = animateColorAsState(
        targetValue = if (selected) OKTheme.appCviColors.WhitePrimary else OKTheme.appCviColors.Blue100,
        animationSpec = tween(durationMillis = 220),
        label = "ev_search_bottom_sheet_pill_text",
    ).value

    // Modifier order matters here. clip comes before background and clickable, so the fill and the
    // press feedback are rounded. padding comes last, so the 16 by 8 dp inset sits inside the
    // clickable area.
    Text(
        text = text,
        modifier = modifier
            .defaultMinSize(minWidth = 89.dp, minHeight = 32.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(50.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        style = OKTheme.cviTypography.LabelMedium,
    )
}

@Composable
fun filterPills(
    selectedFilter: AutoCompleteSearchFilter,
    onFilterSelect: (AutoCompleteSearchFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Pills follow the enum's declaration order. The when below has no else branch, so a new
        // filter entry fails to compile until it is given a label.
        AutoCompleteSearchFilter.entries.forEach { filter ->
            val label = when (filter) {
                AutoCompleteSearchFilter.PlaceName -> stringResource(R.string.ev_search_bottom_sheet_filter_place_name)
                AutoCompleteSearchFilter.Address -> stringResource(R.string.ev_search_bottom_sheet_filter_address)
            }
            // The pill keeps no state of its own. A click only reports the filter, and the pill
            // shows as selected once the caller passes that filter back as selectedFilter.
            pillButton(
                text = label,
                selected = selectedFilter == filter,
                onClick = { onFilterSelect(filter) },
            )
        }
    }
}
