/*
 * Lays out a schedule time-picker page. In mode 0 it puts two components side by side in a padded,
 * centred row, and both get the same page and switch state. Any other mode wraps a mode-0 instance
 * in AutoScaleLayout, so the content is the same and only the scaling differs.
 */
package app.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.ad_2
import com.google.android.gms.internal.mlkit_vision_barcode.wc_2
import android.widget.TimePicker

class TimePickerContentLambda(
    private val mode: Int,
    private val page: RennoFenScheduleTimePickerPage,
    private val onChange: (RennoFenScheduleTimePickerPage) -> Unit,
    private val switchOn: Boolean,
    private val timeChangedListener: TimePicker.OnTimeChangedListener,
    private val onConfirm: (Int, Int) -> Unit,
) {
    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                Row(
                    modifier = Modifier.padding(horizontal = 18.dp),
                    Arrangement.Center,
                    Alignment.CenterVertically,
                ) {
                    // Order matters: the first call is placed left of the second in the row.
                    wc_2.a(page, onChange, switchOn)
                    ad_2.a(page, timeChangedListener, onConfirm, switchOn)
                }
            }

            else -> {
                AutoScaleLayout(Modifier) {
                    // Always built with mode 0, so the nesting stops after one level and never
                    // loops.
                    TimePickerContentLambda(0, page, onChange, switchOn, timeChangedListener, onConfirm).Content()
                }
            }
        }
    }
}
