/*
 * Captures the arguments of one drawAnnotation call so the composition can run it again later.
 * invoke ignores the mask it is given and calls drawAnnotation with the stored values and a mask
 * derived from the stored one.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChartContentLambda2 implements Function2 {

    public final int selectedIndex;
    public final float barWidth;
    public final List prices;
    public final ChartState labelsSlot;
    public final float chartHeight;
    public final float maxValue;
    public final float minValue;
    public final boolean isEnabled;
    public final int changedFlags;

    public ChartContentLambda2(int i, float f, List list, ChartState chartState, float f2, float f3, float f4, boolean z, int i2) {
        this.selectedIndex = i;
        this.barWidth = f;
        this.prices = list;
        this.labelsSlot = chartState;
        this.chartHeight = f2;
        this.maxValue = f3;
        this.minValue = f4;
        this.isEnabled = z;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlags).intValue();
        // The low bit is set before updateChangedFlags adjusts the mask: a stored mask of 4 goes
        // in as 5, while one that already has the bit set, such as 7, is unchanged by the OR.
        int i12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The composer passed to invoke is used, not a stored one, so the redraw joins whichever
        // composition is running it.
        ScheduleHomeChargePriceChartKt.drawAnnotation(this.selectedIndex, this.barWidth, this.prices, this.labelsSlot, this.chartHeight, this.maxValue, this.minValue, this.isEnabled, composer2, i12);
        return Unit.INSTANCE;
    }
}
