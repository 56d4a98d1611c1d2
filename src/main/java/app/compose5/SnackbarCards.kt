/*
 * Draws a clickable snackbar card in the app theme. A Material 3 Card takes its colours and shape
 * from the theme, gets its shadow from advancedShadow added to the caller's modifier, and holds a
 * row of an image and a text column. The JvmName gives Java callers the facade class name
 * SnackbarCards.
 */
@file:JvmName("SnackbarCards")

package app.compose5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.ui.common.VSpacer
import app.ui.components.advancedShadow

/**
 * Snackbar card: the icon, then the title and (when it has text) the subtitle. The whole card is
 * clickable through [onClick].
 */
@Composable
fun OkSnackbarCard(
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    iconRes: Int,
) {
    // Only the container and content colours are overridden, so the other colours stay as
    // CardDefaults supplies them.
    val cardColors = CardDefaults.cardColors()
    // All five elevations are zero, so pressing, focusing or hovering never changes the card's
    // Material elevation.
    Card(
        onClick = onClick,
        modifier = modifier.advancedShadow(ThemeAccess.shadows.cardShadow),
        shape = ThemeAccess.shapes.Round15,
        colors = cardColors.copy(
            containerColor = ThemeAccess.palette.appColors.background,
            contentColor = ThemeAccess.appCviColors.navy100,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
    ) {
        // fillMaxWidth after wrapContentWidth makes the row span the card's width. The padding
        // gives 20 dp start, 19 dp end and 23 dp top and bottom inner margins.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxWidth()
                .padding(start = 20.dp, top = 23.dp, end = 19.dp, bottom = 23.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This 12 dp end padding is the only gap between the icon and the text column. The
            // icon has no content description, so only the texts carry meaning for accessibility.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp),
            )
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = ThemeAccess.appCviColors.navy100,
                    style = ThemeAccess.cviTypography.snackbarTitle,
                )
                // A blank subtitle such as "  " counts as absent, the same as null: then there is
                // no 1 dp spacer and no second text, and the card shows only the title.
                if (subtitle != null && !subtitle.isBlank()) {
                    VSpacer(1.dp)
                    Text(
                        text = subtitle,
                        color = ThemeAccess.appCviColors.indigo100,
                        style = ThemeAccess.cviTypography.snackbarSubtitle,
                    )
                }
            }
        }
    }
}
