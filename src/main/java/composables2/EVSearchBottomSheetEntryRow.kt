/*
 * Renders one row of the search list for a history entry or a search result, showing the title and
 * optional subtitle of the result either one wraps. The whole row calls onClick when enabled. At
 * the end of the row, a spinner shows while isLoading. Otherwise it shows a delete button for
 * history entries or a fill button for results, and a divider closes the row. The caller owns all
 * state: enabled gates both the row and the icon buttons, and the callbacks are only passed on.
 */
package composables2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors
import app.parking.search.HistoryItem
import app.parking.search.ParkingSamples
import app.parking.search.ResultItem
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.ok.android.obrono.R

@Composable
fun SearchEntryRow(
    entry: ParkingSamples,
    enabled: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onFillClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Worked out once from the entry's type and read again later to pick which action button to
    // show.
    val isHistory = entry is HistoryItem
    // ParkingSamples is a Java class, so the compiler can't see that these two are its only
    // subtypes; any other subtype throws here, as a missed branch of a sealed when would.
    val result = when (entry) {
        is HistoryItem -> entry.result
        is ResultItem -> entry.result
        else -> throw NoWhenBranchMatchedException()
    }
    val title = result.autocomplete.title
    // The subtitle may be null or blank; the check below handles both.
    val subtitle = result.autocomplete.subtitle

    // Clipping before clickable keeps the touch ripple inside the Medium shape. Padding after
    // clickable keeps the padded area inside the touch target. There is no end or bottom padding
    // here: the end gap comes from the spinner padding or HSpacer, and the bottom gap from the
    // divider's top padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppShapes.Medium)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(start = 20.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Text column – grows
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One line with ellipsis, so a long title can't push the row taller.
                Text(
                    text = title,
                    color = ThemeColors.Navy100,
                    style = OKTypography.titleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A null or blank subtitle drops both the 5dp spacer and the text, so a title-only
                // row gets no stray gap.
                if (!subtitle.isNullOrBlank()) {
                    VSpacer(5.dp)
                    Text(
                        text = subtitle,
                        color = ThemeColors.Navy100,
                        style = OKTypography.subtitleStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // While loading, no action button is shown, so onDeleteClick and onFillClick can't
            // fire. The row itself still follows enabled alone.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(18.dp),
                    strokeWidth = 2.dp,
                    color = ThemeColors.Amber100
                )
            } else {
                // Action icon: delete for history entries, fill for search results
                if (isHistory) {
                    // A tap on this button is handled by the button and goes to onDeleteClick
                    // rather than the row's onClick.
                    IconButton(
                        onClick = onDeleteClick,
                        enabled = enabled
                    ) {
                        // An Unspecified tint keeps the drawable's own colours instead of applying
                        // the content colour.
                        Icon(
                            painter = painterResource(id = R.drawable.cross_black),
                            contentDescription = stringResource(R.string.ev_search_delete_recent_search_cd),
                            tint = Color.Unspecified
                        )
                    }
                } else {
                    IconButton(
                        onClick = onFillClick,
                        enabled = enabled
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.corner_arrow_black),
                            contentDescription = stringResource(R.string.ev_search_fill_text_cd),
                            tint = Color.Unspecified
                        )
                    }
                }
                // Only the button branch adds this gap; the spinner gets its end spacing from its
                // own 12dp padding.
                HSpacer(6.dp)
            }
        }

        // Sits inside the padded column, so it starts 20dp from the left edge, runs to the right
        // edge, and leaves 21dp below the text.
        HorizontalDivider(
            modifier = Modifier.padding(top = 21.dp),
            thickness = 1.dp,
            color = ThemeColors.Sand100
        )
    }
}
