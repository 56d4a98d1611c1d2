/*
 * A Compose restart callback for the schedule chart. It stores every argument of
 * ScheduleLayoutKt.ScheduleChart and, when invoked, calls it again with the given composer. The
 * flags it receives are ignored; the saved change flags are reused with bit 1 set, which forces
 * the chart to run again instead of skipping.
 */
package app.charging.schedule;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimePickerChartContent implements Function2 {
    public final ChargingSessionViewModel viewModel;
    public final float viewportWidth;
    public final float itemWidth;
    public final ScrollState scrollState;
    public final Content state;
    public final Function1 onItemClick;
    public final float pixelsPerItem;
    public final Function1 onScrollChanged;
    public final int changed;
    public final Function1 onVisibleChanged;

    /**
     * Arguments arrive in ScheduleChart's parameter order, which differs from the field
     * declaration order; invoke passes them back in this same order.
     */
    public TimePickerChartContent(ChargingSessionViewModel viewModel, ScrollState scrollState, Content state, float viewportWidth, float itemWidth, Function1 onItemClick, Function1 onScrollChanged, float pixelsPerItem, Function1 onVisibleChanged, int changedFlags) {
        this.viewModel = viewModel;
        this.scrollState = scrollState;
        this.state = state;
        this.viewportWidth = viewportWidth;
        this.itemWidth = itemWidth;
        this.onItemClick = onItemClick;
        this.onScrollChanged = onScrollChanged;
        this.pixelsPerItem = pixelsPerItem;
        this.onVisibleChanged = onVisibleChanged;
        this.changed = changedFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        // Only the composer comes from the caller. Every other value is the one captured when this
        // object was built.
        ScheduleLayoutKt.ScheduleChart(this.viewModel, this.scrollState, this.state, this.viewportWidth, this.itemWidth, this.onItemClick, this.onScrollChanged, this.pixelsPerItem, this.onVisibleChanged, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
