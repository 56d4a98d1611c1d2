/*
 * Renders a titled list of settings items, turning each model into a SettingsItem row, with
 * dividers between neighbouring rows and a closing gap. The header and the bottom gap appear only
 * for a non-empty list. A single click callback is shared by all rows, and each call receives that
 * row's own model.
 */
package app.settings.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.settings.SettingsItem as SettingsItemModel
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import app.ui.common.VSpacer as VerticalSpacer

@Composable
fun SettingsSection(
    sectionTitle: String,
    settingsItem: List<SettingsItemModel>,
    modifier: Modifier = Modifier,
    onItemClick: ((SettingsItemModel) -> Unit)?
) {
    Column(modifier = modifier) {
        if (settingsItem.isNotEmpty()) {
            Text(
                text = sectionTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp, bottom = 0.dp),
                style = OKTheme.cviTypography.sectionStyle,
            )
        }

        VSpacer(16.dp)
        settingsItem.forEachIndexed { index, item ->
            AnimatedVisibility(
                visible = true,
                enter = slideInHorizontally { fullWidth -> fullWidth },
            ) {
                // No arrowResId is passed, so every row shows the default arrow. A null
                // onItemClick gives each row a null onClick, and a missing iconResId gives no
                // leading image.
                SettingsItem(
                    titleResId = item.titleResId,
                    onClick = onItemClick?.let { click -> { click(item) } },
                    subtitleResId = item.subtitleResId,
                    painter = item.iconResId?.let { painterResource(it) },
                )
            }
            // Dividers go only between items: for three items, indices 0 and 1 get one each and
            // the last gets none.
            if (index < settingsItem.size - 1) {

                CardDividerLine()

            }
        }
        if (settingsItem.isNotEmpty()) {
            // Only a section that drew at least one row gets this 40.dp gap below it.
            VerticalSpacer(40.dp)
        }
    }
}

/**
 * Draws a 1.dp full-width line in the theme's divider colour, inset 90.dp from the start and 12.dp
 * from the end.
 */
@Composable
fun CardDividerLine() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 90.dp, end = 12.dp)
    ) {
        Spacer(
            modifier = Modifier
                .background(OKTheme.appCviColors.divider)
                .fillMaxWidth()
                .height(1.dp)
        )
    }
}
