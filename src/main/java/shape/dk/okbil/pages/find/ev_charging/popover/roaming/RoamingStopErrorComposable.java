/*
 * Recomposition body for EVStopChargingErrorBottomSheetView. Both branches call the captured
 * view's Content with the Composer received by invoke. The changed flags passed to Content come
 * from the captured mode, not from the Integer argument.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.roaming;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Compose lambda recomposing the stop-charging error bottom sheet content.
 */
public final class RoamingStopErrorComposable implements Function2 {

    public final int index;
    public final EVStopChargingErrorBottomSheetView view;
    public final int mode;

    /**
     * i is stored as mode and i2 as index.
     */
    public RoamingStopErrorComposable(EVStopChargingErrorBottomSheetView view, int i, int i2) {
        this.index = i2;
        this.view = view;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer)obj2).intValue();
                // OR-ing 1 sets the lowest bit of the changed mask, which Compose reads as a
                // request to force recomposition; for example, mode 6 becomes 7 before
                // updateChangedFlags adjusts it.
                this.view.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer)obj2).intValue();
                this.view.Content(composer2, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1));
                return Unit.INSTANCE;
        }
    }

}
