package shape.dk.okbil.pages.find.parking.micro_onboarding.guide

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntSize

/**
 * Size-changed callback body: keeps the measured width, in pixels, in state.
 */
fun storeWidth(state: MutableFloatState, size: IntSize) {
    state.floatValue = size.width.toFloat()
}
