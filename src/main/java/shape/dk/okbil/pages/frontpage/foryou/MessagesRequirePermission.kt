/*
 * Shows a full-width card telling the user that messages require a permission, with an
 * illustration, a centred explanation and a "read more" link. The caller's modifier is applied
 * first, so its own sizing or placement sits outside the card's background and inner padding. The
 * only interaction is the link, which forwards taps to onClick through clickableOnce. All colours,
 * shapes and typography come from the app theme, and both texts come from string resources.
 */
package shape.dk.okbil.pages.frontpage.foryou

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.common.VSpacer
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.clickableOnce

import dk.ok.android.obrono.R

@Composable
fun MessagesRequirePermission(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The modifier order matters: the background is drawn before the padding, so the 32/16/32/20
    // dp insets stay inside the card colour rather than around it.
    Column(
        modifier = l5_2.g(modifier.fillMaxWidth(), 12.dp)
            .background(OkThemeAccess.colors.background.card)
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.illustration_home_marketing_permission),
            contentDescription = "Messages permission illustration"
        )

        VSpacer(12.dp)

        // Balanced line breaking evens out the line lengths, which keeps a multi-line centred
        // paragraph from ending on a single short word.
        Text(
            text = stringResource(id = R.string.for_you_require_permission_text),
            textAlign = TextAlign.Center,
            style = OkThemeAccess.typography.body.copy(
                color = OkThemeAccess.themeColors.Navy100,
                lineBreak = LineBreak.Paragraph.copy(LineBreak.Strategy.Balanced),
            )
        )

        VSpacer(12.dp)

        // Clipping before clickableOnce keeps the ripple inside the small theme shape. The 2 dp
        // padding comes after the click modifier, so it enlarges the tappable and rippling area
        // around the text.
        Text(
            text = stringResource(id = R.string.read_more),
            modifier = Modifier
                .clip(OkThemeAccess.shapes.small)
                .clickableOnce(
                    indication = ripple(),
                    onClick = onClick
                )
                .padding(2.dp),
            textAlign = TextAlign.Center,
            style = OkThemeAccess.typography.body.copy(color = OkThemeAccess.colors.accent.link)
        )
    }
}

/**
 * Renders the card with the default no-op onClick, so tapping the link in the preview does
 * nothing.
 */
@Preview
@Composable
private fun Preview_MessagesEmptyState() {
    MessagesRequirePermission()
}
