package app.charging.schedule

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The map screen's controller as its overlay reads it: [uiState] holds the offset the overlay is
 * drawn at, which the overlay's layout callback moves by the measured content.
 */
class MapScreenController {
    private val uiState = MapScreenUiState(OverlayOffsetState())

    fun uiState(): MapScreenUiState = uiState
}

/** The map screen's state: the overlay's offset. */
class MapScreenUiState(val overlayOffset: OverlayOffsetState)

/** The overlay's offset in pixels, as Compose state; it starts at no offset. */
class OverlayOffsetState {
    val state: MutableState<OverlayOffset> = mutableStateOf(OverlayOffset(0f, 0f))

    fun current(): OverlayOffset = state.value
}

/** An offset in pixels. */
data class OverlayOffset(val offsetX: Float, val offsetY: Float)
