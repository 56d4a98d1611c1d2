package dk.brarono.profile.vehicles

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.theme.AppColors

/**
 * The cars screen's top bar on the app background; its content is the vehicle screen header,
 * which captures the back dispatcher, the view model and the title state.
 */
@Composable
fun CarsTopBarContent(
    backDispatcher: OnBackPressedDispatcher?,
    viewModel: VehicleListViewModel,
    titleState: State<VehicleListUiState>,
) {
    TopAppBar(
        backgroundColor = AppColors.background,
        content = viewModel.loadCarInfoHeader(backDispatcher!!, titleState),
    )
}
