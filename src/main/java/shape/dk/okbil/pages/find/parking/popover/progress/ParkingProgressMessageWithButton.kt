/*
 * Lays out a full-width row for a parking popover, with one or two lines of text on the left and a
 * square action button on the right. The button shows either the caller's content or a spinner.
 * Its fill colour and its clickability both depend on the same test of enabled and not
 * showProgress. So a busy or disabled button is drawn in the disabled colour and gets no click
 * handler.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

import app.ui.components.advancedShadow
import app.ui.components.clickableOnce

/**
 * Defaults give a single text line, an empty button body and an onClick that does nothing. Content
 * is a ColumnScope lambda that is drawn only while showProgress is false.
 */
@Composable
fun ParkingProgressMessageWithButton(
    firstLineText: String,
    modifier: Modifier = Modifier,
    secondLineText: String? = null,
    onClick: () -> Unit = {},
    color: Color = OKTheme.colors.action.primary,
    content: @Composable ColumnScope.() -> Unit = {},
    enabled: Boolean = true,
    showProgress: Boolean = false,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the text column whatever width the button leaves, so long text wraps
        // instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = firstLineText,
                color = OKTheme.palette.Indigo100,
                style = OKTheme.typography.body,
            )
            // When secondLineText is null, no second Text is emitted and the column holds just the
            // first line.
            secondLineText?.let {
                Text(
                    text = it,
                    color = OKTheme.palette.Indigo100,
                    style = OKTheme.typography.body,
                )
            }
        }
        // clip comes before background and the click modifier, so both the fill and the press
        // ripple take the Large shape.
        Box(
            modifier = Modifier
                .padding(end = 24.dp)
                .advancedShadow(
                    shadow = OKTheme.shadows.button,
                )
                .clip(OKTheme.shapes.Large)
                // Only clickable while enabled and not in progress; otherwise shown in the disabled color
                .background(
                    if (enabled && !showProgress) color
                    else OKTheme.colors.action.disabled
                )
                .then(
                    if (enabled && !showProgress) {
                        Modifier.clickableOnce(
                            indication = ripple(),
                            onClick = onClick,
                        )
                    } else Modifier
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The fixed 75dp square keeps the button the same size whether it holds the 25dp
            // spinner or the content, so toggling showProgress does not shift the row.
            Column(
                modifier = Modifier.size(75.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner replaces content entirely and is drawn in the primary action colour
                // over the disabled background.
                if (showProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = OKTheme.colors.action.primary,
                    )
                } else {
                    content()
                }
            }
        }
    }
}

/**
 * The preview uses the default enabled and showProgress values, so it shows the active, clickable
 * button.
 */
@Preview(
    backgroundColor = 0xFFffffff,
    showBackground = true,
)
@Composable
private fun ParkingProgressMessageWithButton_Preview() {
    ParkingProgressMessageWithButton(
        modifier = Modifier.padding(24.dp),
        firstLineText = "This is the first line",
        secondLineText = "This is the second line",
        content = {
            Text(
                text = "Next",
            )
        }
    )
}
