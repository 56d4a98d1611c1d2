package app.compose5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A vehicle list item's row: the 38 dp icon on the icon background, a 10 dp gap, then the title
 * and, when there is one, the subtitle 4 dp below it. (The snackbar card body, the other content
 * this lambda held, is written in SnackbarCards.)
 */
@Composable
fun SnackbarCardContent(iconResId: Int, title: String, subtitle: String?) {
    // Padding comes before fillMaxWidth, so there is a 10 dp margin on every side and the content
    // fills the remaining width.
    Row(
        modifier = Modifier.padding(10.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip comes before background, so the icon background takes the small shape and not a
        // square. The title doubles as the icon's content description; the Unspecified tint leaves
        // the painter's own colours.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = title,
            modifier = Modifier
                .size(38.dp)
                .clip(AppShapes.LocalShapes.current.Small)
                .background(OKTheme.palette.iconBackground),
            tint = Color.Unspecified,
        )
        HSpacer(10.dp)
        // Weight 1 gives the text column all the width left after the icon and the spacer;
        // SpaceAround spreads title and subtitle over the column height.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, style = OKTheme.cviTypography.itemTitle)
            if (!subtitle.isNullOrEmpty()) {
                VSpacer(4.dp)
                Text(text = subtitle, style = OKTheme.cviTypography.itemSubtitle)
            }
        }
    }
}
