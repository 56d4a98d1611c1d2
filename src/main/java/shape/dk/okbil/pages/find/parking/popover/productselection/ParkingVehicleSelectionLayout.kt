/*
 * Renders the vehicle card of the parking product selection. ParkingVehicleSelectionLayout draws a
 * bordered, rounded card with a vehicle icon, and a click anywhere on it calls
 * onSelectVehicleClicked through clickableOnce. The area to the right of the icon is
 * AnimatedContent keyed on the VehicleSelectionStatus it is given. Each state it shows goes to
 * renderVehicleSelection, which draws either a "no vehicle" prompt or the vehicle's title and
 * optional subtitle. Three previews cover the missing state at normal and narrow width and a set
 * vehicle.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okdevicekit.entities.getBrandModelName
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme
import dk.brarono.okdevicekit.entities.Vehicle

@Composable
fun AnimatedContentScope.renderVehicleSelection(vehicle: VehicleSelectionStatus) {

    // Only VehicleMissing and VehicleSet draw anything; any other status leaves this content
    // empty.
    if (vehicle is VehicleSelectionStatus.VehicleMissing) {

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = stringResource(R.string.no_vehicle_selected),
                style = OKTheme.cviTypography.titleText,
                color = OKTheme.appCviColors.bodyTextOdd
            )
            // The action text adds platform font padding and centers its text. It has no click
            // handler of its own, because the enclosing card handles the click.
            Text(
                modifier = Modifier.padding(4.dp),
                text = stringResource(R.string.select_vehicle),
                color = OKTheme.colors.highlight,
                style = OKTheme.cviTypography.actionText.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    ),
                ), textAlign = TextAlign.Center
            )
        }
    } else if (vehicle is VehicleSelectionStatus.VehicleSet) {
        // When getBrandModelName returns a value, that value is the title and the registration
        // number is the subtitle. When it returns null, the registration becomes the title and the
        // subtitle is "". The preview with registration "ABC123" shows "ABC123" under the
        // brand/model name, or alone if the name is null.
        val (title, subtitle) = vehicle.vehicle.getBrandModelName()?.let {
            Pair(it, vehicle.vehicle.registrationNumber)
        } ?: Pair(vehicle.vehicle.registrationNumber, "")

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = OKTheme.cviTypography.titleText,
                    color = OKTheme.appCviColors.bodyTextOdd
                )
                // This skips an empty subtitle so that no blank second line is drawn; that happens
                // when the name was null or the registration is empty.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = OKTheme.cviTypography.subtitleText,
                        color = OKTheme.appCviColors.bodyTextSpecial
                    )
                }
            }
            // The "change" label uses titleText in the highlight color and is not clickable by
            // itself; clicks come from the card.
            Text(
                modifier = Modifier.padding(4.dp),
                text = stringResource(R.string.change_vehicle),
                color = OKTheme.colors.highlight,
                style = OKTheme.cviTypography.titleText
            )
        }
    }
}

@Composable
fun ParkingVehicleSelectionLayout(
    vehicleSelection: VehicleSelectionStatus,
    onSelectVehicleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and clickableOnce, so the fill and the ripple stay inside the
    // Medium shape, and the border is drawn on that same shape. Padding is applied last, so the 12
    // dp inset lies inside the clickable area and the whole card responds to taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.Medium)
            .border(1.dp, AppTheme.colors.surface.border, AppTheme.shapes.Medium)
            .background(AppTheme.colors.surface.background)
            .clickableOnce(
                indication = ripple(),
                onClick = onSelectVehicleClicked,
            )
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child, so the AnimatedContent's
        // fillMaxHeight can match the 30 dp icon box or the two-line text, whichever is taller.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            // This is a fixed 30 dp square with a Sand100 background in the Small shape, with the
            // icon centered in it.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        color = AppTheme.themeColors.Sand100,
                        shape = AppTheme.shapes.Small
                    )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_vehicle_regular_small),
                    contentDescription = "Vehicle icon"
                )
            }
            // weight(1f) gives the content all the width left after the icon and its 8 dp start
            // padding. Each new vehicleSelection value starts a transition, and the lambda
            // receives the state currently being drawn.
            AnimatedContent(
                targetState = vehicleSelection,
                content = { renderVehicleSelection(it) },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = 8.dp)
            )
        }
    }
}

@Composable
@Preview
private fun ParkingVehicleSelectionLayout_NoVehicle_Preview() {
    // This preview shows the VehicleMissing branch.
    ParkingVehicleSelectionLayout(
        onSelectVehicleClicked = {},
        vehicleSelection = VehicleSelectionStatus.VehicleMissing,
    )
}

@Composable
@Preview(widthDp = 250)
private fun ParkingVehicleSelectionLayout_Small_Preview() {
    // This preview shows the same missing state at 250 dp, to show both texts in a narrow card.
    ParkingVehicleSelectionLayout(
        onSelectVehicleClicked = {},
        vehicleSelection = VehicleSelectionStatus.VehicleMissing,
    )
}

@Composable
@Preview
private fun ParkingVehicleSelectionLayout_Vehicle_Preview() {
    // This preview has brand and model set, so it takes the title-and-subtitle path of the
    // VehicleSet branch.
    ParkingVehicleSelectionLayout(
        onSelectVehicleClicked = {},
        vehicleSelection = VehicleSelectionStatus.VehicleSet(
            Vehicle(
                id = "1",
                registrationNumber = "ABC123",
                brand = "Honda",
                model = "Odyssey",
                type = 1,
                length = null,
                width = null,
                height = null,
                weight = null,
                colorName = "Vehicle color",
                vehicleVariant = "Vehicle variant",
                powerType = 1,
                productionYear = "2021",
            )
        ),
    )
}
