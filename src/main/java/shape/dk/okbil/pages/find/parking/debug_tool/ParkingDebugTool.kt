/*
 * Hosts a two-screen debug flow in one NavHost, where the drive screen is the start and its list
 * button pushes the parked vehicle list, whose back action pops back to it. ParkingDebugTool
 * creates the controller and hands it, with both view models, to debugToolNavGraph, which
 * registers one type-safe route object per destination. Each destination reports its title through
 * the caller's callback. The view models come from the caller rather than being created here, so
 * both screens use whatever instances the caller holds.
 */
package shape.dk.okbil.pages.find.parking.debug_tool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreen
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListScreen
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel

@Composable
fun ParkingDebugTool(
	driveScreenViewModel: DriveScreenViewModel,
	parkedVehicleListViewModel: ParkedVehicleListViewModel,
	toChangeScreenTitle: (String) -> Unit,
	modifier: Modifier = Modifier,
) {
	// rememberNavController keeps one controller and back stack across recompositions; both
	// destinations get it, so their navigate and popBackStack calls act on this host.
	val navController = rememberNavController()
	
	NavHost(
		navController = navController,
		startDestination = ParkingDebugToolScreenTag.DriveScreen,
		builder = {
			debugToolNavGraph(toChangeScreenTitle, driveScreenViewModel, navController, parkedVehicleListViewModel, this)
		},
		modifier = modifier
			.fillMaxHeight(0.87f)
			.background(Color.White)
			.padding(horizontal = 15.dp, vertical = 0.dp),
	)
}

/**
 * The debug tool's two destinations, as ParkingDebugTool's NavHost builds them: the drive screen
 * (the start) and the parked vehicle list. Each sets its title when it enters composition.
 */
fun debugToolNavGraph(
	toChangeScreenTitle: (String) -> Unit,
	driveScreenViewModel: DriveScreenViewModel,
	navController: NavHostController,
	parkedVehicleListViewModel: ParkedVehicleListViewModel,
	builder: NavGraphBuilder,
) = with(builder) {
	composable<ParkingDebugToolScreenTag.DriveScreen> {
		driveScreenDestination(toChangeScreenTitle, driveScreenViewModel, navController)
	}
	
	composable<ParkingDebugToolScreenTag.ParkedVehicleScreen> {
		parkedVehicleListDestination(toChangeScreenTitle, parkedVehicleListViewModel, navController)
	}
}

/** The drive screen destination: sets its title, and its list button opens the parked vehicles. */
@Composable
fun driveScreenDestination(
	toChangeScreenTitle: (String) -> Unit,
	driveScreenViewModel: DriveScreenViewModel,
	navController: NavHostController,
) {
	// Keyed on Unit, this runs each time the destination enters composition, so the title is set
	// again when the list is popped and this screen returns.
	LaunchedEffect(Unit) {
		toChangeScreenTitle("Camera Parking Simulator")
	}
	DriveScreen(driveScreenViewModel, {
		navController.navigate(
			ParkingDebugToolScreenTag.ParkedVehicleScreen
		)
	})
}

/** The parked vehicle list destination: sets its title, and its back action returns to the drive screen. */
@Composable
fun parkedVehicleListDestination(
	toChangeScreenTitle: (String) -> Unit,
	parkedVehicleListViewModel: ParkedVehicleListViewModel,
	navController: NavHostController,
) {
	LaunchedEffect(Unit) {
		toChangeScreenTitle("Parked Vehicles")
	}
	ParkedVehicleListScreen(parkedVehicleListViewModel, {
		// Popping the list entry leaves the drive screen, the start destination, on top of the
		// stack.
		navController.popBackStack()
	})
}

/**
 * Uses preview view models and a no-op title callback, given positionally as the third argument.
 */
@Preview
@Composable
private fun Preview_ParkingDebugToolNavGraph() {
	ParkingDebugTool(
		driveScreenViewModel = DriveScreenViewModel.forPreview(),
		parkedVehicleListViewModel = ParkedVehicleListViewModel.forPreview(),
		{}
	)
}
