/*
 * Hosts a Compose bottom sheet for a parking area, a parked location and a distance, and reports
 * the user's choice through a completion callback. The companion's show builds the fragment,
 * stores a pending view model made from those arguments, then shows it. The first read of
 * actualViewModel moves that pending view model into a fragment-scoped SavedViewModel holder and
 * caches the result. Content and header render only when a view model was resolved. Confirm,
 * cancel and header close each call one view model handler and then dismiss the sheet.
 */
package shape.dk.okbil.pages.find.parking.area

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.ComposeBottomSheetDialogFragment
import com.google.android.gms.maps.model.LatLng
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import app.compose.lambdas4.FrontPageBottomSheetHeader
import kotlinx.coroutines.flow.StateFlow

class ParkingAreaDistanceVerificationScreenBottomSheet : ComposeBottomSheetDialogFragment() {
    /**
     * Pending view model set by createInitViewModel before showing. It is read only while the
     * holder is empty, so a fragment recreated by the framework, which never runs
     * createInitViewModel, keeps this null.
     */
    private var initViewModel: ParkingAreaDistanceVerificationViewModel? = null
    /**
     * Resolved once, on its first access in onAttach; later changes to initViewModel or to the
     * holder are not seen.
     */
    private val actualViewModel by lazy { resolveActualViewModel(this) }

    // Each access seeds the saved view model with the pending one if it has none yet
    private val viewModel: Lazy<SavedViewModel<ParkingAreaDistanceVerificationViewModel>>
        get() {
            // A new Lazy is built on every getter call, but viewModels resolves through this
            // fragment's ViewModelStore, so each call reaches the same holder instance.
            val viewModels =
                viewModels<SavedViewModel<ParkingAreaDistanceVerificationViewModel>>()
            if (viewModels.value.vm == null) {
                viewModels.value.vm = initViewModel
            }
            return viewModels
        }

    fun createInitViewModel(
        parkingArea: ParkingAreaProtocol,
        parkedLocation: LatLng,
        distance: Double,
        completion: (ParkingAreaDistanceVerificationViewModel.Decision) -> Unit
    ) {
        this.initViewModel =
            ParkingAreaDistanceVerificationViewModel(
                parkingArea,
                parkedLocation,
                distance,
                completion
            )
    }

    override fun onAttach(context: Context) {
        // Null means the holder is empty and no pending view model exists, as in a recreated
        // fragment that has a fresh holder; the sheet then closes itself because it has nothing to
        // show.
        if (this.actualViewModel == null) {
            dismissAllowingStateLoss()
        }
        super.onAttach(context)
    }

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        val viewModel = this.actualViewModel
        if (viewModel != null) {
            val flowLifecycleAware: StateFlow<ParkingAreaDistanceVerificationUiData> =
                viewModel.uiState
            // Collects only while the lifecycle is at least STARTED, which is the default of
            // collectAsStateWithLifecycle, and recomposes on each new UI state.
            val mutableStateOf = flowLifecycleAware.collectAsStateWithLifecycle()

            // The Unit key makes the visit tracked once each time this content enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit, block = { viewModel.trackScreenVisit() })

            val value: ParkingAreaDistanceVerificationUiData =
                mutableStateOf.value
            // Keyed on the view model and the fragment so the same lambda survives recompositions
            // and the body is not handed a new callback each time.
            val onConfirm = remember(viewModel, this) {
                { confirmButtonAction(viewModel, this) }
            }
            val onCancel = remember(viewModel, this) {
                { cancelButtonAction(viewModel, this) }
            }
            ParkingAreaDistanceVerificationScreenBody(
                state = value,
                onConfirm = onConfirm,
                onCancel = onCancel
            )
        }
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // No header is drawn when no view model was resolved, matching the empty content.
        actualViewModel?.let { currentValue ->
            FrontPageBottomSheetHeader(
                onClose = remember(currentValue, this) {
                    { dismissFromHeader(currentValue, this) }
                },
                backgroundColor = OKTheme.colors.palette.headerIcon,
            )
        }
    }

    /**
     * Holder kept in the fragment's ViewModelStore, so its vm outlives a configuration change that
     * recreates the fragment.
     */
    class SavedViewModel<T> : ViewModel() {
        var vm: T? = null
    }

    companion object {
        /** The view model the saved view model holds, seeded with the pending one; actualViewModel's lazy value. */
        @JvmStatic
        fun resolveActualViewModel(sheet: ParkingAreaDistanceVerificationScreenBottomSheet): ParkingAreaDistanceVerificationViewModel? =
            sheet.viewModel.value.vm

        fun show(
            fragmentManager: FragmentManager,
            parkingArea: ParkingAreaProtocol,
            parkedLocation: LatLng,
            distance: Double,
            completion: (ParkingAreaDistanceVerificationViewModel.Decision) -> Unit
        ) {
            // The pending view model must be set before show so that the first read in onAttach
            // finds it.
            val fragment = ParkingAreaDistanceVerificationScreenBottomSheet().apply {
                createInitViewModel(parkingArea, parkedLocation, distance, completion)
            }
            // The fixed tag is shared by every instance shown this way.
            fragment.show(
                fragmentManager,
                "ParkingAreaDistanceVerificationScreenBottomSheet_fragment"
            )
        }

        @JvmStatic
        fun confirmButtonAction(
            currentValue: ParkingAreaDistanceVerificationViewModel,
            bottomSheet: ParkingAreaDistanceVerificationScreenBottomSheet
        ) {
            // The view model is told first, then the sheet closes; cancel and header close keep
            // the same order.
            currentValue.onConfirmButtonPressed()
            bottomSheet.dismiss()
        }

        @JvmStatic
        fun cancelButtonAction(
            currentValue: ParkingAreaDistanceVerificationViewModel,
            bottomSheet: ParkingAreaDistanceVerificationScreenBottomSheet
        ) {
            currentValue.onCancelButtonPressed()
            bottomSheet.dismiss()
        }

        @JvmStatic
        fun dismissFromHeader(
            currentValue: ParkingAreaDistanceVerificationViewModel,
            bottomSheet: ParkingAreaDistanceVerificationScreenBottomSheet
        ) {
            // Header close reports onDismiss rather than the cancel handler.
            currentValue.onDismiss()
            bottomSheet.dismiss()
        }
    }

}
