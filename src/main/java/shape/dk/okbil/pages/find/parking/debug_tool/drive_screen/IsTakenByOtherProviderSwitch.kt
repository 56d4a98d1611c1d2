/*
 * Shows a labelled on/off switch for "Is taken by other provider". The caller owns the state: it
 * receives each toggle through onCheckChanged and must pass the new value back as checked for the
 * switch to move.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.components.OKGreenSwitch
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.CenterAlignRow
import app.ui.common.PreviewColumn as previewColumn

@Composable
internal fun ColumnScope.previewColumn() {
    // Renders the switch in both its checked and unchecked states, with no-op callbacks, so the
    // two can be compared side by side.
    IsTakenByOtherProviderSwitch(
        true,
        {},
    )

    IsTakenByOtherProviderSwitch(
        false,
        {},
    )
}

@Composable
fun IsTakenByOtherProviderSwitch(
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) = CenterAlignRow(modifier = modifier) {
    Text("Is taken by other provider", style = OKTheme.typography.body)
    Spacer(Modifier.weight(1f))
    OKGreenSwitch(checked, onCheckChanged)
}

@Preview(showBackground = true)
@Composable
private fun Preview_IsTakenByOtherProvider() = previewColumn {
    IsTakenByOtherProviderSwitch(checked = true, onCheckChanged = {})
}
