/*
 * Handles a touch on a chart bar, given the bar's index and an offset. It reports the bar's price
 * time through onDateSelected, and it sets the ViewModel's loading state to false only for the
 * last bar. While no date is selected on the horizontal chart, it may also queue a scroll target
 * in pendingScrollIndex when the bar lies within 4 items of either edge of the visible range. A
 * value of -1 there means no scroll is pending.
 */
package app.charging.schedule;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import app.chart.bar.BarData;

import com.google.android.gms.internal.mlkit_vision_barcode.td_2;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartState;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class TimePickerChartScrollHandler implements Function2 {
    public final ScrollState scrollState;
    public final State visibleItems;
    public final MutableIntState pendingScrollIndex;
    public final float pixelsPerItem;
    public final ChargingSessionViewModel viewModel;
    public final Content state;
    public final float viewportWidth;
    public final float itemWidth;
    public final Function1 onDateSelected;

    public TimePickerChartScrollHandler(Function1 onDateSelected, Content state, ChargingSessionViewModel viewModel, float viewportWidth, float itemWidth, ScrollState scrollState, float pixelsPerItem, State visibleItems, MutableIntState pendingScrollIndex) {
        this.onDateSelected = onDateSelected;
        this.state = state;
        this.viewModel = viewModel;
        this.viewportWidth = viewportWidth;
        this.itemWidth = itemWidth;
        this.scrollState = scrollState;
        this.pixelsPerItem = pixelsPerItem;
        this.visibleItems = visibleItems;
        this.pendingScrollIndex = pendingScrollIndex;
    }

    @Override
    public Object invoke(Object indexObj, Object offsetObj) {
        int intValue = ((Integer) indexObj).intValue();
        float floatValue = ((Float) offsetObj).floatValue();
        // The index selects the price entry directly, so an index outside the price list throws.
        this.onDateSelected.invoke(td_2.b(this.state.getElectricityGraphData().getPrices().get(intValue).getTime()));
        // Index of the last price; touching that bar is the one case that clears the loading
        // state.
        int size = this.state.getElectricityGraphData().getPrices().size() - 1;
        ChargingSessionViewModel chargingScheduleViewModel = this.viewModel;
        if (intValue == size) {
            chargingScheduleViewModel.getLoadingState().setValue(Boolean.FALSE);
        } else {
            chargingScheduleViewModel.getLoadingState().setValue(Boolean.TRUE);
        }
        // Truncating division: a viewport of 360 with items of 40 gives 9 visible bars.
        int visibleCount = (int) (this.viewportWidth / this.itemWidth);
        // Scroll position converted to an item index, shifted back by 2. For example, a scroll of
        // 800 with 40 per item gives 20 - 2 = 18.
        int firstVisible = MathKt.roundToInt(this.scrollState.getValue() / this.pixelsPerItem) - 2;
        int distanceFromStart = intValue - firstVisible;
        // Continuing the example with bar index 20: distance from the start is 20 - 18 = 2, and
        // distance from the end is 18 + 9 - 2 - 20 = 5.
        int distanceFromEnd = (firstVisible + visibleCount) - 2 - intValue;
        // Queue a half-page scroll when the touched bar nears either edge of the visible range
        if (chargingScheduleViewModel.getHorizontalChart().getSelectedDate().getValue() == null) {
            MutableIntState pendingScrollIndex = this.pendingScrollIndex;
            // Queues a target only if none is already pending, so a scroll waiting to run is not
            // overwritten.
            if (distanceFromStart < 4 && pendingScrollIndex.getIntValue() == -1) {
                // visibleCount / 2 uses integer division before the float multiply. With 9
                // visible, an offset of 40 and 40 per item, this gives 4 * 1.0 = 4, so the target
                // is 800 - 4 = 796, clamped at 0.
                int target = this.scrollState.getValue() - (int) (visibleCount / 2 * (floatValue / this.pixelsPerItem));
                pendingScrollIndex.setIntValue(target < 0 ? 0 : target);
            }
            // Runs after the backward case, so if that case just queued a target this one is
            // skipped. It also needs more bars than fit in the viewport.
            if (distanceFromEnd < 4 && pendingScrollIndex.getIntValue() == -1
                    && ((ChartState) this.visibleItems.getValue()).getAllBarItemCount() > visibleCount) {
                pendingScrollIndex.setIntValue(this.scrollState.getValue() + (int) (visibleCount / 2 * (floatValue / this.pixelsPerItem)));
            }
        }
        return Unit.INSTANCE;
    }
}
