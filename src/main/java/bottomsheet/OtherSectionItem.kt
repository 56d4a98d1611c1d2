/*
 * Draws one tappable list row: a square icon tile on the left, then a title stacked over a
 * subtitle, then an arrow image pushed to the right edge. The caller supplies both texts, the two
 * drawable resource ids, the tap handler and an outer modifier. Taps anywhere in the row go to
 * onClick through clickableOnce. Colors and text styles all come from OkThemeAccess, so the row
 * follows whatever that theme defines.
 */
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.common.HSpacer
import app.ui.components.clickableOnce

/**
 * iconRes and arrowRes go straight into painterResource, so each must be a drawable id it can
 * load.
 */
@Composable
fun showItem(title: String, subtitle: String, onClick: () -> Unit, modifier: Modifier, iconRes: Int, arrowRes:Int) {

    // clickableOnce comes before padding, so the padded edges are part of the tap target. The
    // caller's modifier is applied first.
    Row(
        modifier = modifier.fillMaxWidth().clickableOnce(onClick = onClick).padding(start = 20.dp, end = 12.dp, top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tile is sized to 54dp square, then gets a 1dp lavenderSurface border with 8dp
        // rounded corners over a lavender background, with the icon centered inside.
        Box(
            modifier = l5_2.g(Modifier.size(54.dp), 12f)
                .border(1.dp, OkThemeAccess.appCviColors.lavenderSurface, RoundedCornerShape(8.dp))
                .background(OkThemeAccess.appCviColors.lavender),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
            )

        }
        // This inner Row fills the width left after the tile, and SpaceBetween keeps the text at
        // its start and the arrow at its end.
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically ) {
            // With weight(1f, fill = false) the column gets the space left after the spacer and
            // arrow are measured but does not have to fill it, so a long title wraps instead of
            // pushing the arrow out of the row.
            Column(modifier = Modifier.padding(horizontal = 14.dp).weight(1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    style = OkThemeAccess.cviTypography.itemTitle,
                    color = OkThemeAccess.appCviColors.navy100
                )
                // Only its 3dp top padding gives this Spacer size, which makes a 3dp gap between
                // title and subtitle.
                Spacer(modifier = Modifier.padding(top = 3.dp))
                Text(
                    text = subtitle,
                    style = OkThemeAccess.cviTypography.itemSubtitle,
                    color = OkThemeAccess.appCviColors.indigo100,
                    modifier = Modifier.padding(bottom = 1.dp)
                )
            }
            HSpacer(8.dp)
            val density = LocalDensity.current
            Image(
                painter = painterResource(arrowRes),
                contentDescription = "Right arrow",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    // Caps the arrow width at 24dp
                    .widthIn(max = 24.dp)
            )
        }
    }
}
