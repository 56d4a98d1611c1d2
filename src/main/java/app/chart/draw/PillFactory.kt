/*
 * Builds the chart's selected-date pill: it takes the index of the first grid date for which
 * nd_2.k is true with the selected date, places the pill in that slot, and returns the position,
 * the scroll-shifted x and the label together as PillData.
 */
package app.chart.draw

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.se_2
import java.util.Date

object PillFactory {

    @JvmStatic
    fun buildPillPosition(selected: Date?, values: ArrayList<Date>, alignment: ChartAlignmentValues, scrollState: ScrollState?): PillData {
        // Without a selected date or a hit, index stays -1, so pillX lands one blockWidth before
        // chartDataXPillOffset.
        var index = -1
        var i = 0
        for (value in values) {
            if (if (selected != null) nd_2.k(selected, value) else false) {
                index = i
                break
            }
            i++
        }

        val pillX = alignment.chartDataXPillOffset + index * alignment.blockWidth
        // The pill is centred in the x axis's height minus its padding; with height 40, paddings 4
        // and 4 and a pill height of 20, pillY is xAxisOffsetFromTop + 16 - 10.
        val pillY = alignment.xAxisOffsetFromTop + ((alignment.xAxisHeight - (alignment.xAxisPaddingTop + alignment.xAxisPaddingBottom)) / 2) - alignment.xAxisPillHeight / 2

        val pillSize = Size(alignment.xAxisPillWidth, alignment.xAxisPillHeight)
        val pillOffset = Offset(pillX, pillY)

        val position = PillPosition(pillOffset, pillSize)

        val offset = scrollState?.value ?: 0

        // The pill's x moved by the scroll offset.
        val adjustedX = se_2.b(offset, pillX)
        // No selection gives no label.
        val label = if (selected != null) nd_2.B(selected) else null

        return PillData(selected, index, position, adjustedX, label)
    }
}
