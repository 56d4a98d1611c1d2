/*
 * Draws a tappable rounded card with a title, a body line picked by isChangeToOk and an app logo
 * at its end. The caller's modifier gets padding, shadow, clip, click handling and surface colour
 * in that order, and any tap on the card calls onClick.
 */
package app.profile.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkTheme
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import app.ui.components.coloredShadow
import dk.ok.android.obrono.R

/**
 * The 20dp outer padding comes first, so it lies outside the shadow, the clip and the click area.
 * The shadow comes before clip, so the Round12 clip does not cut it off. Clip comes before
 * clickable and background, so the press feedback and the surface colour keep the rounded shape.
 */
@Composable
fun AppSwitchContent(
    modifier: Modifier,
    onClick: () -> Unit,
    isChangeToOk: Boolean,
) {

    // The card starts from the passed modifier.
    Box(
        modifier =
            modifier
                .padding(horizontal = 20.dp)
                .advancedShadow(OkTheme.shadows.raised)
                .clip(OkTheme.shapes.Round12)
                .clickable(onClick = onClick)
                .background(OkTheme.colors.Surface),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width left after the 55dp logo and the row
            // padding, so long strings wrap instead of pushing the logo out.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.app_switch_follow_electricity_prices_title),
                    style = OkTheme.typography.titleStyle,
                )
                VSpacer(height = 10.dp)


                // isChangeToOk picks which of the two body strings is shown, and both come from
                // string resources.
                Text(
                    text = if (isChangeToOk) {
                        stringResource(R.string.change_to_ok_home_text)
                    } else {
                        stringResource(R.string.try_ok_home_text)
                    },

                    style = OkTheme.typography.bodyStyle,
                    color = OkTheme.colors.content.primary,
                )
            }

            // A null content description lets accessibility services skip the logo, so the title
            // and body text alone carry the card's meaning.
            Image(
                painter = painterResource(R.drawable.icon_home_app_logo),
                contentDescription = null,
                modifier = Modifier
                    .size(55.dp)
                    .coloredShadow(OkTheme.palette.shadow, 0.25f, 13.dp, 4.55.dp),
            )
        }
    }
}
