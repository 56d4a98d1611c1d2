/*
 * Turns a slider position into a minimum-connectors filter change: it records the raw position in
 * stepCount, maps it to a step index, and only when that index differs from currentIndex reports
 * the step's filter through onMinConnectorsChange with a long-press haptic.
 */
package filter

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import kotlin.math.roundToInt

class MinConnectorsSliderChange(
    val stepsCount: Int,
    val currentIndex: Int,
    val min: BrameZaMinimumConnectors,
    val onMinConnectorsChange: (BrameZaMinimumConnectors) -> Unit,
    val hapticFeedback: HapticFeedback,
    val stepCount: MutableFloatState,
    val stepValues: State<List<Int>>,
) : (Float) -> Unit {

    override fun invoke(sliderValue: Float) {
        stepCount.floatValue = sliderValue
        // Each step spans 10 slider units; the index stays within the steps.
        val index = (sliderValue / 10.0f).roundToInt().coerceAtLeast(0).coerceAtMost(stepsCount - 1)
        // For example, 24.0 gives 2.4, which rounds to index 2; if currentIndex is already 2,
        // nothing is reported or felt.
        if (index != currentIndex) {
            val value = stepValues.value[index]
            // A value the filter doesn't offer keeps the current filter.
            val updated = if (min.options.contains(value)) BrameZaMinimumConnectors(value, min.options) else null
            onMinConnectorsChange(updated ?: min)
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
}
