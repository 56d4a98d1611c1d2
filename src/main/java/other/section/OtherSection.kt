/*
 * Lays out a titled vertical list of settings rows, each sliding in from the left as it first
 * appears. A tap on any row reports that row's state through `onItemClick`.
 */
package other.section

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun OtherSectionContent(
    sectionTitle: String,
    settingsItem: List<OtherSectionState>,
    onItemClick: (OtherSectionState) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With an empty list the title is dropped, but the 3dp spacer below is still added.
        if (settingsItem.isNotEmpty()) {
            Text(
                text = sectionTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp),
                style = OKTheme.cviTypography.subtitle,
            )
        }
        VSpacer(height = 3.dp)

        // Rows have no keys, so they are matched by position when the list changes.
        settingsItem.forEach {
            // `visible` is fixed at true, so only the enter slide plays. It starts each row one
            // full width to the left of its place.
            AnimatedVisibility(
                visible = true,
                enter = slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth }),
            ) {
                OtherSectionItem(it, onItemClick)
            }
        }
    }
}
