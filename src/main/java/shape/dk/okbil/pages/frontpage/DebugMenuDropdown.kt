/*
 * A debug-only dropdown menu for the front page, built with Compose, lists developer actions as
 * icon-and-label rows made by DropDownItemLayout. It holds no state of its own: the caller
 * supplies expanded and testDataChecked and receives every click through a callback, except the
 * first item, which calls Debug.showDebugDialog directly. The mock-data row, built by
 * dropdownSwitchRowContent, reports toggles through onTestDataCheckedChange. The
 * active-transactions item is shown only while testDataChecked is true.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.ElectricBolt
import androidx.compose.material.icons.filled.Gamepad
import androidx.compose.material.icons.filled.Phonelink
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistdebug.Debug

/**
 * Renders the menu expanded with mock data off, so the conditional active-transactions item stays
 * hidden; every callback does nothing.
 */
@Composable
@Preview(widthDp = 400)
private fun DebugMenuDropdownPreview() {
    // onDismissRequest is passed last by name because modifier, which has a default, sits before
    // it in the parameter list.
    DebugMenuDropdown(
        expanded = true,
        testDataChecked = false,
        onTestDataCheckedChange = {},
        onResetFrontPageSettings = {},
        onShowNewOnboarding = {},
        onToggleActiveTransactionsPanel = {},
        onShowLPROnboarding = {},
        onShowCameraParkingDebugToolClick = {},
        onResetUserConsentCache = {},
        onResetAndroidAutoPaymentMethod = {},
        onResetAndroidAutoOnboarding = {},
        onShowAndroidAutoOnboarding = {},
        onShowMicroOnboardingFlow = {},
        onShowSelbeRix = {},
        onDismissRequest = {}
    )
}

/**
 * Dropdown menu of debug actions.
 * @param onShowCameraParkingDebugToolClick opens the camera parking debug tool
 */
@Composable
internal fun DebugMenuDropdown(
    expanded: Boolean,
    testDataChecked: Boolean,
    onTestDataCheckedChange: (Boolean) -> Unit,
    onResetFrontPageSettings: () -> Unit,
    onShowNewOnboarding: () -> Unit,
    onToggleActiveTransactionsPanel: () -> Unit,
    onShowLPROnboarding: () -> Unit,
    onShowCameraParkingDebugToolClick: () -> Unit,
    onResetUserConsentCache: () -> Unit,
    onResetAndroidAutoPaymentMethod: () -> Unit,
    onResetAndroidAutoOnboarding: () -> Unit,
    onShowAndroidAutoOnboarding: () -> Unit,
    onShowMicroOnboardingFlow: () -> Unit,
    onShowSelbeRix: () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // The gradient gets three colours spread evenly, so gradientStart fades to gradientEnd over
    // the top half and the bottom half is solid gradientEnd. The offset moves the menu 150dp along
    // x from where DropdownMenu would otherwise place it next to its anchor.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest,
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        OKTheme.colors.palette.gradientStart, // start color
                        OKTheme.colors.palette.gradientEnd, // end color
                        OKTheme.colors.palette.gradientEnd // end color
                    )
                )
            ),
        offset = DpOffset(150.dp, 0.dp)
    ) {
        // The context is read here in composable scope because the onClick lambdas below are not
        // composable and cannot read CompositionLocals themselves.
        val context = LocalContext.current
        // This is the only item that acts on its own, calling Debug.showDebugDialog with a value
        // obtained from the context instead of going through a caller callback.
        DropdownMenuItem(text = {
            DropDownItemLayout(
                "App Debugging",
                Icons.Default.Build
            )
        }, onClick = {
            Debug.showDebugDialog(r1_2.a(context)!!)
        })
        // Each onClick is the caller's lambda itself. A material3 DropdownMenuItem does not close
        // the menu, so closing after a click is left to the caller through expanded or
        // onDismissRequest.
        DropdownMenuItem(
            text = {
                DropDownItemLayout(
                    "New onboarding flow",
                    Icons.Filled.Phonelink
                )
            },
            onClick = onShowNewOnboarding
        )
        DropdownMenuItem(
            text = {
                DropDownItemLayout(
                    "Show LPR onboarding",
                    Icons.Filled.Phonelink
                )
            },
            onClick = onShowLPROnboarding
        )
        
        DropdownMenuItem(
            text = {
                DropDownItemLayout(
                    "Camera Parking Debug Tool",
                    Icons.Filled.Phonelink
                )
            },
            onClick = onShowCameraParkingDebugToolClick
        )
        DropdownMenuItem(
            text = {
                DropDownItemLayout(
                    "Show micro onboarding flow",
                    Icons.Filled.Phonelink
                )
            },
            onClick = onShowMicroOnboardingFlow
        )
        // The label says "Guest charging" but the item calls onShowSelbeRix, so search by the
        // callback when tracing what it opens.
        DropdownMenuItem(
            text = {
                DropDownItemLayout(
                    "Guest charging",
                    Icons.Filled.ElectricBolt
                )
            },
            onClick = onShowSelbeRix
        )

        // The reset items only forward the click. Whatever is cleared is decided entirely by the
        // caller's handler.
        DropdownMenuItem(
            onClick = onResetFrontPageSettings,
            text = {
                DropDownItemLayout(
                    text = "Reset Frontpage Layout",
                    icon = Icons.Default.Refresh
                )
            }
        )
        DropdownMenuItem(
            onClick = onResetUserConsentCache,
            text = {
                DropDownItemLayout(
                    text = "Reset User consent flag",
                    icon = Icons.Default.Gamepad
                )
            }
        )

        // The three Android Auto items share the DirectionsCar icon and differ only by label and
        // callback.
        DropdownMenuItem(text = {
            DropDownItemLayout(text = "Reset Payment Method",
                icon = Icons.Default.DirectionsCar)
        }, onClick = onResetAndroidAutoPaymentMethod)

        DropdownMenuItem(text = {
            DropDownItemLayout(text = "Reset Onboarding Android Auto",
                icon = Icons.Default.DirectionsCar)
        }, onClick = onResetAndroidAutoOnboarding)

        DropdownMenuItem(text = {
            DropDownItemLayout(text = "Show Onboarding Android Auto",
                icon = Icons.Default.DirectionsCar)
        }, onClick = onShowAndroidAutoOnboarding)

        // The row and its Switch both request the same flip. A row click sends !testDataChecked,
        // while the Switch sends its own new value. With testDataChecked false, both call
        // onTestDataCheckedChange(true). Nothing changes on screen until the caller recomposes
        // with the new value.
        DropdownMenuItem(
            text = { dropdownSwitchRowContent(testDataChecked, onTestDataCheckedChange) }, onClick = { onTestDataCheckedChange(!testDataChecked) } )

        // Only offered while mock data is enabled
        if (testDataChecked) {
            // Because the item sits inside the if, turning mock data off removes it at the next
            // recomposition while the menu is still open.
            DropdownMenuItem(
                text = {
                    DropDownItemLayout(
                        text = "Vis panel med aktive transaktioner",
                        icon = Icons.Filled.Phonelink
                    )
                }, onClick = onToggleActiveTransactionsPanel
            )
        }
    }


}

/**
 * The mock-data row: its icon and label with a trailing Switch.
 */
@Composable
internal fun dropdownSwitchRowContent(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Uses the same 8dp spacing and 20dp icon as DropDownItemLayout, so this row lines up with the
    // other items.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = Icons.Default.Build,
            modifier = Modifier.size(20.dp),
            contentDescription = "Mock"
        )
        // weight(1f) gives the label all leftover width, which pushes the Switch to the end of the
        // row.
        Text(
            text = "Mock",
            style = OKTheme.cviTypography.body,
            modifier = Modifier.weight(1f)
        )
        // Has no local state. It shows checked and only reports changes
        // through onCheckedChange. It flips only once the caller passes back a
        // new value.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = OKTheme.okCviColors.primary,
                checkedTrackColor = OKTheme.okCviColors.primary.copy(alpha = 0.5f)
            )
        )
    }
}

/**
 * Builds the shared item content: a 20dp icon, an 8dp gap, then the label, centred vertically.
 */
@Composable
internal fun DropDownItemLayout(
    text: String,
    icon: ImageVector
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label doubles as the icon's content description, so callers pass it only once.
        Image(
            imageVector = icon,
            contentDescription = text,
            modifier = Modifier.size(20.dp)
        )
        // The text colour is fixed to black instead of coming from the theme, so it does not
        // follow the gradient or theme colours behind the menu.
        Text(
            text = text,
            style = OKTheme.cviTypography.body,
            color = Color.Black
        )
    }
}
