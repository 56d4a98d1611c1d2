/*
 * Draws a home charger marketing card as a shadowed, rounded, surface-colored column that stacks
 * an image, a title, a description and a full-width gray button. All text comes from string
 * resources. The only interaction is the button, which hands the click to onSeeMoreClick.
 */
package dk.brarono.profile.user.homecharger

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.components.OKGrayButton
import app.ui.components.advancedShadow

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

import dk.ok.android.obrono.R

@Composable
fun RennoFenChargerMarketingCard(
    modifier: Modifier = Modifier,
    onSeeMoreClick: () -> Unit
) {
    // Order matters here: the shadow comes before the clip so it is drawn outside the rounded
    // shape, the clip comes before the background so the fill follows the Round12 corners, and the
    // padding comes last so it insets the content inside that background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(OkThemeAccess.shadows.card)
            .clip(OkThemeAccess.shapes.Round12)
            .background(OkThemeAccess.colors.Surface)
            .padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val image = R.drawable.image_marketing_home_charger
        val description = stringResource(R.string.home_charger_icon_description)
        // The image's own 8dp padding adds to the column's 18dp, so the artwork sits 26dp in from
        // the card edges.
        Image(
            painter = painterResource(id = image),
            contentDescription = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
        )
        // Fixed gaps separate the blocks: 19dp after the image, 4dp between the title and the
        // description, and 21dp before the button.
        Spacer(modifier = Modifier.height(19.dp))
        val title = stringResource(R.string.home_charger_marketing_title)
        Text(
            text = title,
            color = OkThemeAccess.colors.Navy100,
            style = OkThemeAccess.typography.Title
        )
        Spacer(modifier = Modifier.height(4.dp))
        val description2 = stringResource(R.string.home_charger_marketing_description)
        Text(
            text = description2,
            color = OkThemeAccess.colors.Indigo100,
            style = OkThemeAccess.typography.Body
        )
        Spacer(modifier = Modifier.height(21.dp))
        val see_more = stringResource(R.string.home_charger_marketing_see_benefits)
        // The card keeps no state, so what a click does is decided entirely by the caller's
        // onSeeMoreClick.
        OKGrayButton(
            text = see_more,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onSeeMoreClick() }
        )
    }
}
