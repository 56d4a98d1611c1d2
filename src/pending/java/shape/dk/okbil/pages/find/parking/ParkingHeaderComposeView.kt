package shape.dk.okbil.pages.find.parking

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.popover.DaldaTraHeaderState
import composeview.ViewModelComposeView
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import statecontainers.HeaderStateFlow

class ParkingHeaderComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewModelComposeView(context, attrs, defStyleAttr) {

    /**
     * Referential equality means assigning a different view model instance always recomposes, even
     * if it equals the current one.
     */
    private var parkingViewModel by mutableStateOf<ParkingAreaNameAndCodeViewModel?>(null, referentialEqualityPolicy())

    @Composable
    override fun Content() {
        // Draws nothing while viewModel is null; a non-null value of another type makes this cast
        // throw.
        val vm = viewModel as HeaderStateFlow<DaldaTraHeaderState>? ?: return
        // Nothing is drawn until parkingAreaViewModel is called; that call recomposes because the
        // field is state.
        val compose = parkingViewModel ?: return
        // Collection pauses while the lifecycle is below STARTED.
        val state by vm.collectAsStateWithLifecycle()
        ParkingCardHeader(state, compose)
    }

    fun parkingAreaViewModel(vm: ParkingAreaNameAndCodeViewModel) {
        parkingViewModel = vm
    }
}
