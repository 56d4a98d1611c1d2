package app.charger.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess

/**
 * One option of the charger edit sheet: its icon, then its title over its subtitle; a tap anywhere
 * on the row runs [onClick].
 */
@Composable
fun EditOptionButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
) {
    // clickable comes before padding, so the 18dp start inset is part of the tap area. The row
    // fills all the space it is given.
    Row(
        modifier = modifier.fillMaxSize().clickable { onClick() }.padding(start = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon
        Box(
            modifier = Modifier.width(29.dp).height(29.dp),
            contentAlignment = Alignment.Center
        ) {
            // Inside only shrinks images: a drawable larger than 29dp is scaled down, and a
            // smaller one keeps its size.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = iconRes),
                contentDescription = "Card icon",
                contentScale = androidx.compose.ui.layout.ContentScale.Inside
            )
        }

        // Spacer
        Spacer(modifier = Modifier.width(10.dp))

        // Title and subtitle
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = title,
                style = ThemeAccess.typography.title
            )

            // Spacer
            Spacer(modifier = Modifier.height(3.dp))

            // Subtitle
            Text(
                text = subtitle,
                style = ThemeAccess.typography.subtitle,
                color = ThemeAccess.colors.purple_100
            )
        }
    }
}
