/*
 * Renders a profile card with a user icon, the user's name and mail address, stacked from the top
 * and centered horizontally. Colors and text styles come from the theme through ThemeAccess,
 * except the icon tile's hard-coded background, and the caller's modifier is extended rather than
 * replaced.
 */
package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.ui.common.VSpacer
import dk.brarono.okbilistkit.R

@Composable
fun UserDisplayInformationCard(
    userName: String,
    mail: String,
    modifier: Modifier = Modifier
) {
    // The modifier chain applies in order full width, a 1 dp grey border with 12 dp rounded
    // corners, a 12 dp shadow, the surface background and then 28 dp padding, so the content sits
    // inside all of that decoration.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                1.dp,
                color = ThemeAccess.cviColors.border.grey,
                RoundedCornerShape(12.dp)
            )
            .shadow(12.dp)
            .background(ThemeAccess.cviBackgrounds.surface)
            .padding(28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tile is 38 dp. The 14 dp image is centered by its own align call, which leaves 12 dp
        // on each side, so the Box's TopStart alignment does not place it.
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(
                    color = Color(0xFFE6DDD9),
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(id = dk.brarono.okbilistkit.R.drawable.ic_user_logged_in),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(14.dp)
            )
        }
        // This 14 dp gap separates the icon tile from the name.
        VSpacer(height = 14.dp)

        Text(
            text = userName,
            color = ThemeAccess.cviColors.text.black,
            style = ThemeAccess.cviTypography.title
        )
        VSpacer(height = 4.dp)
        // The mail uses the theme's amber text color and body style, set apart from the black,
        // title-styled name above it.
        Text(
            text = mail,
            color = ThemeAccess.cviColors.text.amber,
            style = ThemeAccess.cviTypography.body
        )
    }
}
