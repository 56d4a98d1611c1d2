/*
 * Lays out one safety entry as a row with a 40 dp icon on the left and its text to the right,
 * spaced 12 dp apart and centred vertically. The caller passes in the icon resource and the
 * string.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.OKTypography
import app.theme.ThemeColors

@Composable
fun WashSafetyItem(modifier: Modifier = Modifier, text: String, @DrawableRes iconRes: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same text is used as the image's contentDescription, so accessibility services read
        // the icon with the label's wording.
        Image(
            modifier = Modifier.size(40.dp),
            contentDescription = text,
            painter = painterResource(id = iconRes),
        )
        // weight(1f) gives the text all the width left after the 40 dp icon and the 12 dp gap.
        // Long strings wrap there instead of pushing the row wider.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = OKTypography.itemTextStyle,
            color = ThemeColors.Navy100
        )
    }
}
