/*
 * Draws one permission setting as a row: a text column that takes the spare width, then a Switch
 * in the theme's colours. The Row carries the toggle handling and the switch semantics, while the
 * Switch only mirrors the checked value it is given.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A permission description with its switch at the end of the row; the row is the switch, labelled
 * by the description, and a tap anywhere on it toggles. The learn-more link under the description
 * is only drawn when [learnMoreButtonText] is given.
 */
@Composable
fun MessagesToggleRow(
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    learnMoreButtonText: String? = null,
    onLearnMoreClicked: () -> Unit = {},
) {
    // toggleable calls onCheckedChange with the opposite of checked on each tap, and the row keeps
    // no state, so the caller must pass the new value back in as checked or the switch will not
    // move.
    Row(
        modifier = modifier.toggleable(value = checked, onValueChange = onCheckedChange, role = Role.Switch),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width left after the switch and the 16 dp gap, so a
        // long description wraps instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = description,
                color = OKTheme.appCviColors.textPrimary,
                style = OKTheme.cviTypography.body,
            )
            if (learnMoreButtonText != null) {
                // This text has its own clickable inside the toggleable row, so a tap on the link
                // goes to onLearnMoreClicked and does not toggle the switch.
                Text(
                    text = learnMoreButtonText,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable(onClick = onLearnMoreClicked),
                    color = OKTheme.appCviColors.Blue100,
                    style = OKTheme.cviTypography.link,
                )
            }
        }
        // A null onCheckedChange makes the Switch display-only, so taps and accessibility actions
        // are handled once, by the row. The transparent unchecked border leaves the off state as
        // just the sand track under a white thumb.
        Switch(
            checked = checked,
            onCheckedChange = null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = OKTheme.colors.White,
                checkedTrackColor = OKTheme.okCviColors.primary,
                uncheckedThumbColor = OKTheme.colors.White,
                uncheckedTrackColor = OKTheme.colors.Sand100,
                uncheckedBorderColor = Color.Transparent,
            ),
        )
    }
}
