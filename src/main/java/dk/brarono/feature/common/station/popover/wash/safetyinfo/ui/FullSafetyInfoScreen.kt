/*
 * Lays out the full safety screen as one vertically scrolling column: the main content with the
 * header comes first, then a rounded card holding the security text, with fixed spacers between
 * them. The header state goes to the main content and the intermediate flag goes to the text
 * content as isTakt. The screen holds no state apart from the remembered scroll position.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.popover.DaldaTraHeaderState
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.common.VSpacer

@Composable
fun FullSafetyInfoScreen(
    headerState: DaldaTraHeaderState,
    intermediate: Boolean,
    modifier: Modifier = Modifier
) {
    // Combining fillMaxWidth with verticalScroll lets the content grow taller than the screen, and
    // the remembered scroll state keeps its position across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SafetyInfoMainContent(
            headerState,
            modifier = Modifier
                .padding(horizontal = 24.dp)
        )
        VSpacer(46.dp)
        // Modifier order matters here: padding runs before clip and background, so the rounded
        // card is inset 24.dp on each side instead of reaching the screen edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(AppShapes.Medium)
                .background(AppColors.CardBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            // The inner padding of 16.dp horizontally and 28.dp vertically keeps the text away
            // from the card's rounded corners.
            SecurityInfoTextContent(
                isTakt = intermediate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 28.dp
                    )
            )
        }
        // The trailing 60.dp spacer leaves empty room below the card at the end of the scroll.
        VSpacer(60.dp)
    }
}
