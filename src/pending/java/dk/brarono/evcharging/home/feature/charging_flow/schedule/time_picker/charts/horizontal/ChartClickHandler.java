package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import statecontainers.StateContainer;

/**
 * One handler type for two callbacks. kind picks which one, and owner must then be the matching
 * type, or the cast throws ClassCastException.
 */
public final class ChartClickHandler implements Function1 {
    public final int kind;
    public final Object owner;
    public final MutableState state;

    public ChartClickHandler(Object owner, MutableState state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    // kind 0: long press with haptic feedback; otherwise: a selected index is stored and forwarded
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                HapticFeedback hapticFeedback = (HapticFeedback) owner;
                Offset offset = (Offset) obj;
                // The state is marked true before the haptic call. The Offset argument is only
                // cast and is not used.
                this.state.setValue(Boolean.TRUE);
                hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                return Unit.INSTANCE;
            }
            default: {
                ScheduleChartViewModel viewModel = (ScheduleChartViewModel) owner;
                Integer index = (Integer) obj;
                // The local state is updated first, then the same index is pushed into the view
                // model's selectedIndexState, so both hold the same value.
                this.state.setValue(index);
                StateContainer selectedIndexState = viewModel.selectedIndexState;
                selectedIndexState.updateState(null, index);
                return Unit.INSTANCE;
            }
        }
    }
}
