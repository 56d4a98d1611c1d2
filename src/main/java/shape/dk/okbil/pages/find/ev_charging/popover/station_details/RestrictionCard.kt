/*
 * Draws a tappable restriction chip and a divider line in one row, laid over a half-height band of
 * surface colour so the chip seems to sit on the lower edge of the section above. The outer Box
 * sizes itself to its tallest child, which gives the band a height it can take half of. The chip
 * forwards taps to the caller's onClick through clickableOnce with a ripple.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R

@Composable
fun RestrictionCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The upper half is filled so the card appears to sit on the edge of the section above
    Box(
        Modifier.height(IntrinsicSize.Max)
    ) {
        // fillMaxHeight(0.5f) measures against the IntrinsicSize.Max height of the parent Box, so
        // the band covers exactly the top half of the row; it is declared first so the Row draws
        // over it.
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(OkThemeAccess.palette.appColors.surface))
        // The caller's modifier goes on this Row, not on the outer Box, so any padding or size
        // passed in moves the chip and divider but leaves the background band at full width.
        Row(
            modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chip fills with the same surface colour as the band, so its top half blends into
            // it, while the 1 dp outline uses an 8 dp rounded shape.
            Box(modifier = l5_2.g(Modifier.padding(end = 12.dp), 8f)
                .background(OkThemeAccess.palette.appColors.surface)
                .border(
                    1.dp, OkThemeAccess.palette.appColors.outline, RoundedCornerShape(8.dp)
                )
                .clickableOnce(
                    indication = ripple(),
                    onClick = onClick
                )
            ) {
                Row(
                    Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label comes from a string resource and is followed by a disclosure arrow
                    // icon.
                    Text(text = stringResource(R.string.EV_RESTRICTION_BOTTOM_SHEET_TITLE),
                        style = OkThemeAccess.typography.label,
                        color = OkThemeAccess.colors.Navy100)
                    l5_2.w(8f, Modifier)
                    Icon(painterResource(dk.brarono.okbilistkit.R.drawable.diclosure_arrow), contentDescription = "info")
                }
            }
            // weight(1f) gives the divider whatever width the chip leaves, so the line runs from
            // the chip to the row's right padding.
            Divider(
                Modifier
                    .weight(1f)
                    .height(1.dp),
                color = OkThemeAccess.palette.appColors.divider
            )
        }
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA)
fun RestrictionCardPreview() {
    // The grey preview background lets the surface band stand out against the rest of the card.
    RestrictionCard(onClick = {})
}
