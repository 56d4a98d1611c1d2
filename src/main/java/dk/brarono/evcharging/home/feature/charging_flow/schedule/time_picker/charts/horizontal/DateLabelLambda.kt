package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Sets the label to the formatted date while [floatState] equals [selectedFloat]; otherwise the
 * label is cleared.
 *
 * @param selectedFloat Value the float state is compared with
 * @param date Date to format and display
 * @param floatState State holding the current float value
 * @param labelState State receiving the date label text
 */
internal class DateLabelLambda(
    private val selectedFloat: Float,
    private val date: Date?,
    private val floatState: MutableFloatState,
    private val labelState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Exact float comparison: any rounding difference clears the label, and NaN never matches.
        // A null date also clears it.
        labelState.value =
            if (floatState.floatValue == selectedFloat && date != null) nd_2.B(date) else null
    }
}
