/*
 * Shows the selected vehicle's registration number in a bordered box, a button that opens a
 * dropdown of vehicles, and a divider, and can flash the number box to draw attention.
 * VehicleSelectionSection keeps the menu's open state locally and reports the chosen vehicle
 * through onClickVehicle without storing it, so the caller must pass that vehicle back in.
 * VehicleRegNumberText drives three animated values from remembered targets, which a
 * LaunchedEffect changes whenever the blink flag changes.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.PreviewColumn
import app.ui.components.BasicButton
import app.ui.components.BasicColoredButton
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okdevicekit.entities.Vehicle
import kotlinx.coroutines.delay

@Composable
fun RowScope.selectVehicleText() {
    Text("Select Vehicle")
}

@Composable
fun RowScope.blinkText() {
    Text("Blink")
}

@Preview(showBackground = true)
@Composable
private fun Preview_VehicleSelection() {
    // Each press of the button flips this flag. The flash plays only on a change to true, so
    // replaying it takes two presses.
    val blink = remember { mutableStateOf(false) }
    PreviewColumn {
        BasicColoredButton(
            onClick = {
                blink.value = !blink.value
            }
        ) { Text("Blink") }
        // remember keeps the five vehicles from 0..4 stable across recompositions, so first()
        // always finds an element and the selection does not change on each redraw.
        val vehicles = remember { (0..4).map { Vehicle.random() } }
        val selectedVehicle = vehicles.first()
        VehicleSelectionSection(
            vehicle = selectedVehicle,
            vehicleList = vehicles,
            onClickVehicle = {},
            blink = blink.value,
        )
    }
}

@Composable
private fun SelectVehicleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BasicButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = OKTheme.colors.primary.errorAccent
        ),
    ) {
        Text(
            text = "Select Vehicle",
        )
    }
}

@Composable
internal fun VehicleRegNumberText(
    registrationNumber: String?,
    modifier: Modifier = Modifier,
    blink: Boolean,
) {
    // Each animated value pairs a remembered target with an animate*AsState call that eases toward
    // it over 200 ms; the LaunchedEffect only writes the targets.
    val animatedTextColor = remember { mutableStateOf(Color.Gray) }
    val _animatedColor by animateColorAsState(
        animatedTextColor.value,
        animationSpec = tween(durationMillis = 200)
    )

    val animatedBorderWidth = remember { mutableFloatStateOf(1f) }
    val _animatedBorderWidth by animateFloatAsState(
        animatedBorderWidth.floatValue,
        animationSpec = tween(200)
    )

    // The font size is this factor times 20 sp, so the factors 1.1, 0.8 and 1 give 22, 16 and 20
    // sp.
    val animatedFontSizeModifier = remember { mutableStateOf(1f) }
    val _animatedFontSize by animateFloatAsState(
        animatedFontSizeModifier.value * 20f,
        animationSpec = tween(200),
    )

    // Flashes colour, border width and font size twice, then settles back
    LaunchedEffect(blink) {
        // Turning blink off snaps the targets back to rest and returns at once. The effect is
        // keyed on blink, so it reruns only when the flag changes, and each change cancels any
        // flash still running.
        if (blink == false) {
            animatedTextColor.value = Color.Gray
            animatedBorderWidth.floatValue = 1f
            animatedFontSizeModifier.value = 1f

            return@LaunchedEffect
        }
        // Three 200 ms steps (red with a 2 dp border, grey with no border, then red again) and a
        // final reset take about 600 ms, plus the last 200 ms ease back to rest.
        animatedTextColor.value = Color.Red
        animatedBorderWidth.floatValue = 2f
        animatedFontSizeModifier.value = 1.1f
        delay(200)
        animatedTextColor.value = Color.Gray
        animatedBorderWidth.floatValue = 0f
        animatedFontSizeModifier.value = 0.8f
        delay(200)
        animatedTextColor.value = Color.Red
        animatedBorderWidth.floatValue = 2f
        animatedFontSizeModifier.value = 1.1f
        delay(200)
        animatedTextColor.value = Color.Gray
        animatedBorderWidth.floatValue = 1f
        animatedFontSizeModifier.value = 1f
    }

    // The animated border is used only while blink is true; otherwise the border is a fixed 1 dp
    // dark grey.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .border(
                width = if (blink) _animatedBorderWidth.dp else 1.dp,
                color = if (blink) _animatedColor else Color.DarkGray
            )
            .padding(
                horizontal = 3.dp,
                vertical = 6.dp,
            ),
    ) {
        // While blink is true, the text uses the animated colour even after the flash ends, so it
        // settles at grey rather than black. Otherwise a set number is black and the placeholder
        // is grey.
        Text(
            text = registrationNumber ?: "Vehicle Registration Number",
            style = OKTheme.typography.body.copy(
                color = if (blink) {
                    _animatedColor
                } else if (registrationNumber != null) {
                    Color.Black
                } else {
                    Color.Gray
                },
                fontSize = _animatedFontSize.sp,
            ),
        )
    }
}

@Composable
fun VehicleSelectionSection(
    vehicle: Vehicle?,
    vehicleList: List<Vehicle>,
    onClickVehicle: (item: Vehicle) -> Unit,
    blink: Boolean,
) {
    val registrationNumber = vehicle?.registrationNumber

    // This state is local to the composable, so the menu's open state resets if the section leaves
    // the composition.
    val expanded = remember { mutableStateOf(false) }

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            VehicleRegNumberText(
                registrationNumber = registrationNumber,
                modifier = Modifier.fillMaxWidth(),
                blink = blink,
            )
            // The menu sits in the same Box as the number text, so it anchors to that box rather
            // than to the button below.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = {
                    expanded.value = false
                }
            ) {
                // An empty vehicleList opens a menu with no items.
                vehicleList.forEach {
                    // Each item closes the menu before calling onClickVehicle, so the menu is
                    // already hidden whatever the caller does with the choice.
                    DropdownMenuItem(
                        text = {
                            Text(text = it.registrationNumber)
                        },
                        onClick = {
                            expanded.value = false
                            onClickVehicle(it)
                        }
                    )
                }
            }
        }
        SelectVehicleButton(
            onClick = { expanded.value = true }
        )
        HorizontalDivider()
    }
}

/** The vehicle menu's expanded state: [expandAction] opens it, [collapseAction] closes it, [toggleAction] flips it. */
fun expandAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    state.value = true
}

fun collapseAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    state.value = false
}

/**
 * This reads and then writes the same state, so two calls in a row restore the original value.
 */
fun toggleAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    state.value = !state.value
}
