package app.lists

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose5.SnackbarCardContent
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.coloredShadow
import dk.brarono.okdevicekit.entities.Vehicle

/**
 * A clickable list card with a title and a subtitle.
 */
@Composable
fun VehicleItem(
    name: String,
    registrationNumber: String,
    index: Int,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .withCardBorder(AppColors.cardBorder),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.cardContainer
        ),
        shape = AppShapes.Medium
    ) {
        SnackbarCardContent(
            iconResId = index,
            title = name,
            subtitle = registrationNumber
        )
    }
}

/**
 * Shows a loading indicator while vehicles load, otherwise the list of vehicles.
 */
@Composable
fun VehicleListScreen(
    vehicles: List<Vehicle>,
    isLoadingVehicles: Boolean,
    onVehicleSelected: (Vehicle) -> Unit,
    onAddVehicleClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Rebuilt on every recomposition, and case 0 reads modifier, vehicles and both callbacks from
    // it. The trailing 0 is the case index, not flags.
    val content = VehicleListLambda(modifier, vehicles, onVehicleSelected, onAddVehicleClicked, 0)
    // Flipping isLoadingVehicles animates between the spinner and the list. During the transition,
    // isLoading is the state of the content being drawn and can differ from the current value.
    AnimatedContent(
        targetState = isLoadingVehicles
    ) { isLoading ->
        content.invoke(this, isLoading, currentComposer, 0)
    }
}

/**
 * Returns the human-friendly display name for a vehicle.
 *
 * - With brand + model: "brand, model"
 * - Brand only:         the brand
 * - No brand:           the registration number
 */
fun vehicleDisplayName(vehicle: Vehicle): String {
    val brand = vehicle.brand
    val model = vehicle.model

    // Blank strings count as missing, so a model without a brand still falls back to the
    // registration number.
    return when {
        !brand.isNullOrBlank() && !model.isNullOrBlank() -> "$brand, $model"
        !brand.isNullOrBlank() -> brand
        else -> vehicle.registrationNumber
    }
}

/**
 * Applies the soft coloured shadow used around list cards.
 */
fun Modifier.withCardBorder(color: Color): Modifier =
    coloredShadow(color, 0.11f, 5.dp, 7.dp, offsetY = 1.dp, spread = 0.dp)
