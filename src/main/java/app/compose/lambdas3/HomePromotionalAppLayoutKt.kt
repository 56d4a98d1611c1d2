/*
 * Builds a promotional screen section as a horizontally centered column: an image, then a centered
 * title and subtitle, then a tappable store badge. Both texts come from string resources and use
 * the theme's typography, recolored to one semantic color. Only the badge box sends taps to the
 * caller's onClick.
 */
package app.compose.lambdas3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import app.theme.ThemeLocals.LocalCviTypography
import app.theme.SemanticColors

@Composable
fun HomePromotionalAppLayout(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val title = stringResource(dk.brarono.okbilistkit.R.string.app_swwitch_Screen_title)
    val subtitle = stringResource(dk.brarono.okbilistkit.R.string.app_swwitch_Screen_sub_title)
    // copy keeps the theme's title text settings and replaces only the color, so later changes to
    // the typography still reach these texts.
    val titleStyle = LocalCviTypography.current.title.copy(color = SemanticColors.Sunflower)
    val subTitleStyle = LocalCviTypography.current.subtitle.copy(color = SemanticColors.Sunflower)
    // The caller's modifier comes first, so its own settings wrap the 47dp side padding, the 60dp
    // top padding and the full-width fill added here.
    Column(
        modifier
            .padding(start = 47.dp, top = 60.dp, end = 47.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
//content images

        Image(
            painter = painterResource(id = dk.ok.android.obrono.R.drawable.image_okhome_appswitch_android),
            contentDescription = "promotional image of the Home App",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(244.dp, 250.dp)
        )

        // The fixed gaps are 33dp, 12dp and 32dp, so the image sits furthest from the text and the
        // title stays close to its subtitle.
        VSpacer(33.dp)

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = titleStyle
        )

        VSpacer(12.dp)

        Text(
            text = subtitle,
            textAlign = TextAlign.Center,
            style = subTitleStyle
        )

        VSpacer(32.dp)

        // Taps register only inside this fixed 135 by 40 dp box, and the image above it does not
        // react to clicks.
        Box(
            l5_2.g(Modifier.size(width = 135.dp, height = 40.dp), 4)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the badge to cover the box, so its edges are cut off when its aspect
            // ratio differs from 135:40.
            Image(
                painter = painterResource(id = dk.ok.android.obrono.R.drawable.google_play_promotion_badge),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
        }
    }
}
