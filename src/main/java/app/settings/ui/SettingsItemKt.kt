/*
 * Draws one settings row: an optional leading image, a title with an optional subtitle, and an
 * optional trailing arrow, laid out in nested rows. The outer row spans the full width, adds click
 * handling only when a callback is given, and applies the 20.dp by 16.dp padding inside that
 * clickable area. The inner row keeps the text column and the arrow apart so that the arrow sits
 * at the far end.
 */
package app.settings.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.cviColors
import app.theme.cviTypography
import app.ui.common.HSpacer
import app.ui.components.clickableOnce

@Composable
fun SettingsItem(
    @StringRes titleResId: Int,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    @StringRes subtitleResId: Int? = null,
    @DrawableRes arrowResId: Int? = R.drawable.arrow_forward_agent

) {
    // The padding comes after the click modifier in the chain, so the padded area is part of the
    // touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                onClick?.let {
                    // With a null onClick the plain Modifier is chained instead, so this row adds
                    // no click handling of its own.
                    Modifier.clickableOnce(onClick = it)
                } ?: Modifier
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        painter?.let {
             Image(
                painter = it,
                contentDescription = "",
             )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ){
            // The weight with fill = false lets the text take at most the width left over after
            // the arrow, without being stretched to fill it, so a long title wraps instead of
            // pushing the arrow out of the row.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 14.dp
                    )
                    .weight(1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(titleResId),
                    style = cviTypography().titleStyle,
                    color = cviColors().Navy100
                )
                // The 3.dp gap and the subtitle are emitted only when a subtitle resource is
                // given.
                subtitleResId?.let {
                    Spacer(modifier = Modifier.padding(top = 3.dp))
                    Text(
                        text = stringResource(it),
                        style = cviTypography().subtitleStyle,
                        color = cviColors().Indigo100,
                    )
                }
            }
            // Passing null for arrowResId drops both the 8.dp gap and the arrow, while callers
            // that omit the argument get the default arrow drawable.
            arrowResId?.let {
                HSpacer(8.dp)
                // The arrow may be up to 24.dp wide at any density.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "Right arrow",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        // 24.dp is used as the maximum width
                        .widthIn(max = 24.dp),
                )
            }
        }
    }
}
