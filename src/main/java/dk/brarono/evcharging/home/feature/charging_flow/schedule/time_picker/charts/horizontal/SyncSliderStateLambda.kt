package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the given float value into [floatState] and the given index, clamped to at least zero,
 * into [indexState].
 *
 * @param initialFloat Value written to [floatState]
 * @param initialIndex Index written to [indexState]
 * @param floatState State receiving the float value
 * @param indexState State receiving the index
 */
internal class SyncSliderStateLambda(
    private val initialFloat: Float,
    private val initialIndex: Int,
    private val floatState: MutableFloatState,
    private val indexState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Both writes run every time, overwriting whatever the states held before.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        floatState.floatValue = initialFloat
        // Example: -1 becomes 0, so indexState never holds a negative value.
        indexState.intValue = initialIndex.coerceAtLeast(0)
    }
}
