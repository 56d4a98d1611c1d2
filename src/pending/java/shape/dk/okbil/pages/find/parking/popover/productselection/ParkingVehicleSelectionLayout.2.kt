package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import components.clickableOnce
import design.AppTheme
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.Vehicle

@Composable
fun ParkingVehicleSelectionLayout(
    vehicleSelection: VehicleSelectionStatus,
    onSelectVehicleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background and the click, so the fill and the ripple stay inside the
    // rounded shape. Padding comes last, so the padded area is clickable too.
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
        // IntrinsicSize.Max caps the row at its tallest child, so fillMaxHeight below fills that
        // height instead of growing without bound.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            // The fixed 30dp tile keeps the icon the same size whichever selection text sits
            // beside it.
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
            // weight(1f) gives this the width left after the icon tile. A transition runs when
            // vehicleSelection becomes an unequal value.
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
    ParkingVehicleSelectionLayout(
        onSelectVehicleClicked = {},
        vehicleSelection = VehicleSelectionStatus.VehicleMissing,
    )
}

@Composable
@Preview(widthDp = 250)
private fun ParkingVehicleSelectionLayout_Small_Preview() {
    ParkingVehicleSelectionLayout(
        onSelectVehicleClicked = {},
        vehicleSelection = VehicleSelectionStatus.VehicleMissing,
    )
}

@Composable
@Preview
private fun ParkingVehicleSelectionLayout_Vehicle_Preview() {
    ParkingVehicleSelectionLayout(
        onSelectVehicleClicked = {},
        vehicleSelection = VehicleSelectionStatus.VehicleSet(
            Vehicle(
                carComId = "1",
                plate = "ABC123",
                brand = "Honda",
                model = "Odyssey",
                modelId = 1,
                variantId = 1,
                seriesId = 1,
                confidenceScoreIdMatch = 1,
                confidenceScoreSeriesMatch = 1,
                colorName = "Vehicle color",
                variantName = "Vehicle variant",
                modelYear = 1,
                frameNumber = "2021",
            )
        ),
    )
}
