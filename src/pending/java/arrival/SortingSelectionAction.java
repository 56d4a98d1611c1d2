package arrival;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import dk.brarono.feature.common.frontpage.ArrivalSorting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One handler class serves both sorting buttons: kind 0 selects Fuel, and every other kind selects
 * EV.
 */
public final /* synthetic */ class SortingSelectionAction implements Function0 {
    public final /* synthetic */ HapticFeedback hapticFeedback;
    public final /* synthetic */ Function1 onSortingSelected;
    public final int kind;

    public /* synthetic */ SortingSelectionAction(
            Function1 function1,
            HapticFeedback hapticFeedback,
            int kind) {
        this.kind = kind;
        this.onSortingSelected = function1;
        this.hapticFeedback = hapticFeedback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ArrivalSorting sorting = ArrivalSorting.Fuel;
                // The callback runs before the haptic feedback, so if the callback throws, no
                // feedback is played.
                this.onSortingSelected.invoke(sorting);
                int longPressType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.hapticFeedback.performHapticFeedback_CdsT49E(longPressType);
                return Unit.INSTANCE;
            }
            default: {
                ArrivalSorting sorting = ArrivalSorting.EV;
                this.onSortingSelected.invoke(sorting);
                int longPressType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.hapticFeedback.performHapticFeedback_CdsT49E(longPressType);
                return Unit.INSTANCE;
            }
        }
    }
}
