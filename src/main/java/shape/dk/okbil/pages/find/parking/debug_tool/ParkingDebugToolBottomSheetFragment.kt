/*
 * Shows a bottom-sheet dialog that hosts a parking debug tool built in Compose, with Hilt
 * supplying its two view models. The content reports its current screen title through a callback
 * into a state flow. The header collects that flow to show the title beside a close action, which
 * dismisses the sheet even after its state is saved.
 */
package shape.dk.okbil.pages.find.parking.debug_tool

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.ComposeBottomSheetDialogFragment
import dk.brarono.okbilistdebug.ui.ConfigVarsHeader
import kotlinx.coroutines.flow.MutableStateFlow
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel

class ParkingDebugToolBottomSheetFragment : ComposeBottomSheetDialogFragment() {
    /**
     * Starts empty until the content reports a title. The content writes it and the header reads
     * it.
     */
    val screenTitle = MutableStateFlow("")

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val driveScreenViewModel = hiltViewModel<DriveScreenViewModel>()
        val parkedVehicleListViewModel = hiltViewModel<ParkedVehicleListViewModel>()
        ParkingDebugTool(
            driveScreenViewModel,
            parkedVehicleListViewModel,
            { screenTitle.value = it },
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // Collects only while the lifecycle is at least STARTED, and recomposes the header on each
        // new title.
        val screenTitle = screenTitle.collectAsStateWithLifecycle().value
        ConfigVarsHeader(screenTitle, { dismissAllowingStateLoss() })
    }

    companion object {
        /** The header's close button (ActionHandler kind 26): the sheet closes even after its state is saved. */
        fun debugToolCallback(fragment: ParkingDebugToolBottomSheetFragment) {
            fragment.dismissAllowingStateLoss()
        }

        fun show(activity: AppCompatActivity) {
            // Each call adds a new instance to the activity's support fragment manager under this
            // fixed tag.
            ParkingDebugToolBottomSheetFragment().show(
                activity.supportFragmentManager,
                "lpr_debug_tool_bottom_sheet_fragment",
            )
        }
    }
}
