/*
 * Draws a clickable guide card. A row shows the item's icon, its title and a red subtitle cut to
 * three lines with an ellipsis. A category label sits in the card's bottom-end corner. The card is
 * 337dp wide unless fullWidth is true, in which case it fills its parent. The category text is
 * passed in by the caller, while the icon, title and subtitle are resources from guideItem.
 */
package app.guide.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.guide.GuideItem
import app.ui.components.advancedShadow as customShadow
import app.ui.common.HSpacer
import themeprovider.AppThemeAccess

@Composable
fun GuideCard(
    guideItem: GuideItem,
    categoryText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    fullWidth: Boolean = false
) {
    // The order of the modifiers matters: size and shadow come first, then background and click
    // handling. The 4dp padding comes last, so it lies inside the clickable, coloured area.
    Box(
        l5_2.g(
            modifier
                .then(
                    if (fullWidth) Modifier.fillMaxWidth()
                    else Modifier.width(337.dp)
                )
                .customShadow(Color.Black, 0.11f, 12.dp, 7.dp),
            12f
        )
            .background(AppThemeAccess.colors.CardBackground)
            .clickable(onClick = onClick)
            .padding(4.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(painter = painterResource(id = guideItem.iconRes), contentDescription = null, modifier = Modifier)
            HSpacer(12.dp)
            // The column's weight of 0.5 and the trailing spacer's weight of 0.1 split the width
            // left after the icon and the 12dp spacer in a ratio of 5 to 1. For example, 300dp
            // remaining gives 250dp of text and 50dp of spacer.
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(id = guideItem.titleRes), style = AppThemeAccess.typography.Title)
                Spacer(modifier = Modifier.size(4.dp))
                Text(text = stringResource(id = guideItem.subtitleRes),
                    modifier = Modifier.padding(end = 15.dp),
                    color = AppThemeAccess.colors.Red100,
                    overflow = TextOverflow.Ellipsis, maxLines = 3, style = AppThemeAccess.typography.Body
                )
            }
            Spacer(modifier = Modifier.weight(.1f))
        }
        // This label box is declared after the row in the same outer Box, so it is drawn over the
        // row. It is inset 10dp from the bottom-end corner.
        Box(
            l5_2.g(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(10.dp),
                4f
            )
                .background(AppThemeAccess.colors.Sand100)
        ) {
            // The uneven padding around the category text gives the label slightly more room at
            // the end than at the start.
            Text(text = categoryText, modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 5.dp, top = 4.dp, end = 7.dp, bottom = 3.dp), style = AppThemeAccess.typography.Label)
        }

    }
}
