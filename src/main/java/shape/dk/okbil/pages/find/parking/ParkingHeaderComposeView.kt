package shape.dk.okbil.pages.find.parking

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.map.LiteMap
import com.google.android.gms.maps.model.LatLng
import card.popover.header.DaldaTraFrontPageHeader
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import dk.brarono.common.designsystem.theme.OKTheme
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingMiniMapMarker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.popover.DaldaTraHeaderState
import composeview.ViewModelComposeView
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import kotlinx.coroutines.flow.MutableStateFlow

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
        val vm = viewModel as MutableStateFlow<DaldaTraHeaderState>? ?: return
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

/**
 * The parking popover's header: the sheet header that headerState describes and, while the area's
 * mini map is visible and its location known, a 64dp map thumbnail at the top end showing the
 * area's marker. Tapping the thumbnail runs the state's onMiniMapClick.
 */
@Composable
fun ParkingCardHeader(
    headerState: DaldaTraHeaderState,
    parkingViewModel: ParkingAreaNameAndCodeViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED.
    val info by parkingViewModel.parkingHeaderInfo.collectAsStateWithLifecycle()
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        DaldaTraFrontPageHeader(headerState, Modifier.padding(horizontal = 24.dp))
        val location = info.parkingLocation
        if (info.isMiniMapVisible && location != null) {
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 12.dp, top = 12.dp)) {
                HeaderMiniMap(location, { headerState.onMiniMapClick?.invoke() }) {
                    ParkingMiniMapMarker(info.isAutomaticCameraParking, parkingType = info.parkingAreaType)
                }
            }
        }
    }
}

/**
 * A 64dp lite-map thumbnail of location with marker drawn on it, framed in borderColor. A layer
 * over the map takes every tap on the thumbnail and runs onClick.
 */
@Composable
@JvmName("HeaderMiniMap")
fun HeaderMiniMap(
    location: LatLng,
    onClick: () -> Unit,
    borderColor: Color = OKTheme.scheme.surface.border,
    marker: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(OKTheme.shapes.thumbnail)
            .border(1.dp, borderColor, OKTheme.shapes.thumbnail)
    ) {
        LiteMap(
            xd_2.a(location),
            modifier = Modifier.fillMaxSize(),
            zoom = 15f,
            anchor = Offset(0.5f, 1f),
            markerContent = { _, _ -> marker() })
        Box(modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onClick))
    }
}

@Preview
@Composable
fun ParkingCardHeaderPreview() {
    ParkingCardHeader(
        DaldaTraHeaderState(title = "Parkering", subtitle = "Vælg område"),
        ParkingAreaNameAndCodeViewModel()
    )
}

/** The parking header's left (primary) button: runs the state's own left-button callback, if any. */
fun invokePrimaryAction(headerState: DaldaTraHeaderState) {
    headerState.onLeftButtonClick?.invoke()
}

/** The parking header's right (secondary) button: runs the state's own right-button callback, if any. */
fun invokeSecondaryAction(headerState: DaldaTraHeaderState) {
    headerState.onRightButtonClick?.invoke()
}

/**
 * The parking header's small parking icon: the parking marker of the header's mini map, with the
 * automatic camera badge while active.
 */
@Composable
fun MiniParkingIcon(active: Boolean) {
    ParkingMiniMapMarker(automaticCamera = active)
}
