/*
 * Renders the vehicle list as one composable. While loading, it shows only a 48 dp loader and
 * returns early. Otherwise a lazy column lays out one card per vehicle, in list order, and ends
 * with the add tile. Card taps hand that vehicle to onCarClick, and the add tile calls onClick.
 */
package lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.showLoadingScreen
import app.vehicles.AddVehicleButton
import app.vehicles.VehicleSection
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.formatedRegistrationNumber
import dk.brarono.okdevicekit.entities.getBrandModelName

/**
 * The profile's list of the user's vehicles: a card per vehicle, then the add tile. While the
 * vehicles load, the loading view shows instead.
 */
@Composable
fun vehicleList(
    vehicles: List<Vehicle>,
    isLoading: Boolean,
    onCarClick: (Vehicle) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isLoading) {
        showLoadingScreen(modifier = modifier.fillMaxSize(), size = 48.dp)
        // Returning here keeps the cards and add tile from composing while loading; the loader
        // takes the caller's modifier, filled to full size.
        return
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // With an empty vehicles list the column holds only the add tile, and a null brand-model
        // name gives an empty title.
        items(vehicles) { vehicle ->
            VehicleSection(
                onClick = { onCarClick(vehicle) },
                title = vehicle.getBrandModelName().orEmpty(),
                subtitle = vehicle.registrationNumber.formatedRegistrationNumber(),
                type = VehicleType.fromInt(vehicle.type),
            )
        }
        item {
            AddVehicleButton(onClick = onClick)
        }
    }
}
