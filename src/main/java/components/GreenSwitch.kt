package components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The app's on/off switch: a white thumb on the brand green track when on, on the sand track when
 * off. Each toggle is reported through [onCheckedChange]; the caller holds the state.
 */
@Composable
fun GreenSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = OKTheme.colors.White,
            checkedTrackColor = OKTheme.okCviColors.primary,
            uncheckedThumbColor = OKTheme.colors.White,
            uncheckedTrackColor = OKTheme.colors.Sand100,
            uncheckedBorderColor = Color.Transparent,
        ),
    )
}
