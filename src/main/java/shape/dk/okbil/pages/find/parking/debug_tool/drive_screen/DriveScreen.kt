/*
 * Shows a debug screen for driving a selected vehicle in and out of parking and watching the
 * events that result. The first DriveScreen overload collects the view model's flows, using
 * lifecycle-aware collection, and passes the current values and the view model's handlers to the
 * second overload. The second overload holds no state and only lays out the sections from what it
 * is given, so the preview can render it without a view model.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dk.brarono.okdevicekit.entities.Vehicle

import collections.CollectionUtils as ListUtils

/**
 * Reads each view model flow as Compose state, so the screen recomposes whenever a flow emits a
 * new value.
 */
@Composable
fun DriveScreen(
    viewModel: DriveScreenViewModel,
    goToParkedVehicleScreen: () -> Unit
) {
    val vehicle = viewModel.selectedVehicleFlow.collectAsStateWithLifecycle().value

    val vehicleList = viewModel.vehicleFlow.collectAsStateWithLifecycle().value

    // The event log flow is collected with an empty list as its starting value, and withIndex
    // pairs each entry with its zero-based position. For example, the third event becomes
    // IndexedValue(2, event).
    DriveScreen(
        vehicle = vehicle,
        vehicleList = vehicleList,
        onClickVehicle = viewModel::onClickVehicle,
        isTakenByOtherProvider = viewModel.isTakenOverByOtherProviderFlow.collectAsStateWithLifecycle().value,
        onIsTakenChanged = viewModel::onIsTakenChanged,
        goToParkedVehicleScreen = goToParkedVehicleScreen,
        onDriveOutClick = viewModel::onDriveOutClick,
        onDriveInClick = viewModel::onDriveInClick,
        onClearLogClick = viewModel::onClearLogClick,
        evenLogList = viewModel.eventsLogFlow.collectAsStateWithLifecycle(
            initialValue = emptyList()
        ).value.withIndex().toList(),
        blinkOnce = viewModel.blinkOnceFlow.collectAsStateWithLifecycle().value
    )
}

/**
 * Renders purely from its parameters and reports every user action through the given lambdas.
 */
@Composable
fun DriveScreen(
    vehicle: Vehicle?,
    vehicleList: List<Vehicle>,
    onClickVehicle: (Vehicle) -> Unit,
    isTakenByOtherProvider: Boolean,
    onIsTakenChanged: (Boolean) -> Unit,
    goToParkedVehicleScreen: () -> Unit,
    onDriveInClick: () -> Unit,
    onDriveOutClick: () -> Unit,
    onClearLogClick: () -> Unit,
    evenLogList: List<IndexedValue<ParkingDebugEventLog>>,
    blinkOnce: Boolean
) {
    // Stacks the sections top to bottom in the order they are written below, with 11 dp between
    // them.
    Column(
        verticalArrangement = Arrangement.spacedBy(11.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        VehicleSelectionSection(vehicle, vehicleList, onClickVehicle, blinkOnce)
        IsTakenByOtherProviderSwitch(
            isTakenByOtherProvider,
            onIsTakenChanged
        )
        GoToParkedVehicleScreen(goToParkedVehicleScreen)
        DriveInDriveOutSection(
            onDriveInClick,
            onDriveOutClick,
            onClearLogClick
        )
        // Only this inner column scrolls, so a long event log scrolls while the controls above
        // stay in place.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Entries are numbered starting from 1.
            evenLogList.forEach {
                EventLogView(
                    it.index + 1,
                    it.value
                )
            }
        }
    }
}

/**
 * Renders the screen with five random vehicles, five random events, no selected vehicle and
 * callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_ParkingDebugToolScreen() {
    val vehicleList = List(5) { Vehicle.random() }
    val eventsList = List(5) { ParkingDebugEventLog.random() }
    val indexedEventsList = ListUtils.toList(ListUtils.toIndexed(eventsList))

    DriveScreen(
        vehicle = null,
        vehicleList = vehicleList,
        onClickVehicle = {},
        isTakenByOtherProvider = true,
        onIsTakenChanged = {},
        goToParkedVehicleScreen = {},
        onDriveInClick = {},
        onDriveOutClick = {},
        onClearLogClick = {},
        evenLogList = indexedEventsList,
        blinkOnce = false
    )
}
