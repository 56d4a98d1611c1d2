package shape.dk.okbil.pages.frontpage

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

/** Stores the measured width of the header, in pixels, in [state]. */
fun recordHeaderWidth(state: MutableIntState, coordinates: LayoutCoordinates) {
    state.intValue = coordinates.size.width
}
