/*
 * Shows a card with a privacy title, a subtitle followed by an accent-styled read-more phrase, and
 * a switch at the right edge. The switch state is not kept here: the caller passes `checked` in
 * and receives each toggle through `onPrivacyCheckChange`. Tapping the text reports through
 * `onSeeMoreClick`. The preview draws one card in each switch state.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import app.ui.common.PreviewColumn
import app.ui.common.VSpacer
import app.ui.components.OKGreenSwitch
import dk.brarono.common.designsystem.theme.OKTheme.accentColors
import dk.brarono.common.designsystem.theme.OKTheme.typography as okTypography
import dk.brarono.common.designsystem.theme.OKTheme.themeColors
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.common.ui.components.noRippleClickable

@Composable
fun ChooseVehiclePrivacyCell(checked: Boolean, onPrivacyCheckChange: (Boolean) -> Unit, onSeeMoreClick: () -> Unit, modifier: Modifier = Modifier) {
    val shapes = OKTheme.shapes
    val colors = OKTheme.colors

    Card(
        modifier = modifier,
        shape = shapes.Medium,
        colors = CardDefaults.cardColors(containerColor = colors.surfaces.card)
    ) {
        // Top alignment keeps the switch level with the title when the subtitle wraps onto several
        // lines.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 18.dp, bottom = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // `weight(1f)` gives the column all the width left after the 20dp spacer and the
            // switch, so long text wraps instead of pushing the switch off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.camera_parking_choose_vehicle_privacy_title),
                    style = okTypography.Title
                )
                VSpacer(height = 8.dp)
                Text(
                    buildAnnotatedString {
                        // The subtitle gets the body style in Indigo100, so only the appended
                        // read-more span stands out.
                        withStyle(okTypography.Body.toSpanStyle().copy(color = themeColors.Indigo100)) {
                            append(stringResource(id = R.string.camera_parking_choose_vehicle_privacy_subtitle))
                        }
                        // The leading space sits inside the accent span, so the read-more phrase
                        // directly follows the subtitle's last word.
                        withStyle(okTypography.Title.toSpanStyle().copy(color = accentColors.Accent)) {
                            append(' ')
                            append(stringResource(id = R.string.read_more))
                        }
                    },
                    modifier = Modifier.noRippleClickable {
                        onSeeMoreClick()
                    },
                    style = okTypography.Body
                )
            }
            HSpacer(width = 20.dp)
            // The switch shows the `checked` value passed in and hands each toggle straight to
            // `onPrivacyCheckChange`.
            OKGreenSwitch(checked, onPrivacyCheckChange)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ChooseVehiclePrivacyCellPreview() {
    PreviewColumn(modifier = Modifier.padding(16.dp)) {
        // The previews use empty callbacks, so each card keeps the `checked` value it was given.
        ChooseVehiclePrivacyCell(checked = true, onPrivacyCheckChange = {}, onSeeMoreClick = {})
        ChooseVehiclePrivacyCell(checked = false, onPrivacyCheckChange = {}, onSeeMoreClick = {})

    }
}
