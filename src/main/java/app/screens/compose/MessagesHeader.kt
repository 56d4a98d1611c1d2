/*
 * Draws a section header: a headline, a 16dp gap, then a row with a grey label and a "see more"
 * text link. The only interaction is the link, which calls `onSeeMoreClicked`. All text comes from
 * string resources, and the styles come from the app theme.
 */
package app.screens.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.ok.android.obrono.R
import app.ui.common.VSpacer
import androidx.compose.ui.unit.dp

@Composable
fun MessagesHeader(
    modifier: Modifier = Modifier,
    onSeeMoreClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.for_you),
            style = OkThemeAccess.typography.headline,
        )
        VSpacer(16.dp)
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the label all the row width the link does not need, which pushes
            // the link to the row's end.
            Text(
                text = stringResource(R.string.news_and_offers),
                style = OkThemeAccess.typography.body
                    .copy(color = OkThemeAccess.colors.Navy100),
                modifier = Modifier.weight(1f),
            )
            // ClickableText only accepts an AnnotatedString, so the plain resource string is
            // wrapped.
            val seeMoreText = AnnotatedString(stringResource(R.string.se_mere))
            // The tapped character offset is ignored, so a tap anywhere on the link fires the same
            // callback.
            ClickableText(
                text = seeMoreText,
                style = OkThemeAccess.typography.body
                    .copy(color = OkThemeAccess.extendedColors.accentColors.UIAccent),
                onClick = { onSeeMoreClicked() }
            )
        }
    }
}
