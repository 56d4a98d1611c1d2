/*
 * Draws a fixed-width card promoting more home chargers. An icon, a title and a description are
 * stacked at the top, and a gray button at the bottom calls onSeeMoreClick. Colors, shapes, shadow
 * and typography come from the app theme.
 */
package dk.brarono.profile.user.homecharger

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.ui.components.OKGrayButton
import app.ui.components.advancedShadow
import dk.ok.android.obrono.R

/**
 * The caller's modifier is applied first, so its settings come before the card's own width,
 * shadow, clip and padding.
 */
@Composable
fun RennoFenChargerBuyMoreCard(
    modifier: Modifier = Modifier,
    onSeeMoreClick: () -> Unit
) {
    // The shadow is drawn before the clip so it stays outside the rounded corners. The background
    // comes after the clip, so it fills only the rounded shape, and the padding comes last to
    // inset the content by 18dp. SpaceBetween pushes the button to the bottom when CardMinHeight
    // makes the card taller than its content.
    Column(
        modifier = modifier
            .width(220.dp)
            .heightIn(min = CardMinHeight)
            .advancedShadow(ThemeAccess.shadows.card)
            .clip(ThemeAccess.shapes.Round12)
            .background(ThemeAccess.colors.Surface)
            .padding(18.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column keeps the icon and texts together at the top, so only the button moves
        // down with any extra height.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_general_homecharger_round),
                contentDescription = stringResource(R.string.home_charger_icon_description),
                modifier = Modifier.size(46.dp)
            )
            // Fixed spacers set the gaps: 23dp under the icon and 14dp between the title and the
            // description.
            Spacer(modifier = Modifier.height(23.dp))
            Text(
                text = stringResource(R.string.home_charger_buy_more_title),
                color = ThemeAccess.colors.Navy100,
                style = ThemeAccess.typography.title
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = stringResource(R.string.home_charger_buy_more_description),
                color = ThemeAccess.colors.Indigo100,
                style = ThemeAccess.typography.body
            )
        }
        // Fills the width inside the padding: 220dp minus 2 × 18dp gives a 184dp button.
        OKGrayButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.home_charger_see_more),
            onClick = { onSeeMoreClick() }
        )
    }
}
