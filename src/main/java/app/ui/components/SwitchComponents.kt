/*
 * Wraps the Material 3 Switch in app theme colours. OKSwitch takes the checked and unchecked track
 * colours from its caller, and OKGreenSwitch fixes them to the theme's accent and unchecked-track
 * colours. The checked colour fills both track and border, as does the unchecked track colour, so
 * the border never stands out from the track.
 */
package app.ui.components

import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui2.SwitchingLambda

@Composable
fun OKGreenSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) = OKSwitch(checked, OKTheme.colors.accentColors.Accent, OKTheme.colors.appColors.uncheckedTrack, onCheckedChange, modifier)

@Composable
@JvmName("OKSwitch")
fun OKSwitch(checked: Boolean, checkedColor: Color, trackColor: Color, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    val feedback = LocalHapticFeedback.current
    Switch(
        modifier = modifier,
        checked = checked,
        onCheckedChange = remember(feedback, onCheckedChange) {
            // The callback is remembered by haptic feedback and caller lambda, so a new
            // SwitchingLambda is built only when either one changes; a caller lambda that is
            // recreated on every recomposition rebuilds it each time.
            SwitchingLambda(1, feedback, onCheckedChange) as (Boolean) -> Unit
        },
        thumbContent = MiscComposablesKt.miscLambda as @Composable () -> Unit,
        colors = SwitchDefaults.colors(
            checkedTrackColor = checkedColor,
            checkedBorderColor = checkedColor,
            uncheckedThumbColor = OKTheme.colors.appColors.uncheckedThumb,
            uncheckedTrackColor = trackColor,
            uncheckedBorderColor = trackColor
        )
    )
}
