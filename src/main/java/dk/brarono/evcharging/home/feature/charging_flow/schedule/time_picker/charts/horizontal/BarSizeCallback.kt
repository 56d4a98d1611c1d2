/*
 * Writes one layout measurement into a MutableFloatState, picking which one by type, so a single
 * object can be handed to hooks typed (Any?) -> Any?. The argument must match the type: IntSize
 * for 0 and 2, LayoutCoordinates for 1, otherwise the cast throws ClassCastException.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntSize
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.storeWidth

// type selects what is stored: 0 the width, 1 the lowest bottom edge, 2 the height
class BarSizeCallback(
    state: MutableFloatState,
    type: Int,
) : (Any?) -> Any? {

    private val widthState = state
    private val type = type

    override operator fun invoke(arg: Any?): Any? {
        return when (type) {
            0 -> {
                widthState.floatValue = (arg as IntSize).width.toFloat()
                Unit
            }

            1 -> {
                val coordinates = arg as LayoutCoordinates
                val bottom = coordinates.positionInParent().y + coordinates.size.height
                // Keeps the largest bottom seen, with 0 read as unset; bottoms of 40 then 30 leave
                // 40 stored.
                if (widthState.floatValue == 0f || bottom > widthState.floatValue) {
                    widthState.floatValue = coordinates.positionInParent().y + coordinates.size.height
                }
                Unit
            }

            2 -> {
                widthState.floatValue = (arg as IntSize).height.toFloat()
                Unit
            }

            else -> storeWidth(widthState, arg as IntSize)
        }
    }
}
