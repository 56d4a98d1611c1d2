package app.chart.draw;

import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2;
import com.google.android.gms.internal.mlkit_vision_barcode.se_2;

import java.util.ArrayList;
import java.util.Date;

public final class PillFactory {

    public static PillData buildPillPosition(Date selected, ArrayList<Date> values, ChartAlignmentValues alignment, ScrollState scrollState) {
        int index = -1;
        int i = 0;
        for (Date value : values) {
            // A null selection matches nothing. In that case index stays -1 and pillX lands one
            // blockWidth before chartDataXPillOffset.
            if (selected != null ? nd_2.k(selected, value) : false) {
                index = i;
                break;
            }
            i++;
        }

        // Example: offset 10, blockWidth 20, index 2 gives pillX 50.
        float pillX = alignment.chartDataXPillOffset + index * alignment.blockWidth;
        // Centres the pill inside the padded axis band. Example: top 100, height 40, paddings 4+4,
        // pill height 16 gives 100 + 16 - 8 = 108.
        float pillY = alignment.xAxisOffsetFromTop + ((alignment.xAxisHeight - (alignment.xAxisPaddingTop + alignment.xAxisPaddingBottom)) / 2) - alignment.xAxisPillHeight / 2;

        // Size and Offset pack their two floats into a single long
        long pillSize = Size.constructor_impl((long) Float.floatToRawIntBits(alignment.xAxisPillWidth) << 32
                | Float.floatToRawIntBits(alignment.xAxisPillHeight) & 0xffffffffL);
        long pillOffset = Offset.constructor_impl((long) Float.floatToRawIntBits(pillX) << 32
                | Float.floatToRawIntBits(pillY) & 0xffffffffL);

        PillPosition position = new PillPosition(pillOffset, pillSize);

        // A null scroll state counts as offset 0.
        int offset = scrollState != null ? scrollState.getValue() : 0;

        float adjustedX = se_2.b(offset, position);
        // The label is null when nothing is selected.
        String label = selected != null ? nd_2.B(selected) : null;

        return new PillData(selected, index, position, adjustedX, label);
    }
}
