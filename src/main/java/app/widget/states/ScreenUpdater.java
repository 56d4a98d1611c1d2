package app.widget.states;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.widget.data.BraleTorData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts one of the large widget state composables, selected by {@code variant}. */
public final class ScreenUpdater implements Function2 {
    public final int variant;
    public final BraleTorData state;
    public final int renderInt;

    public ScreenUpdater(BraleTorData state, int renderInt, int variant) {
        this.variant = variant; this.state = state; this.renderInt = renderInt;
    }

    /**
     * The changed argument is unboxed but not used; the stored renderInt is passed on instead.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Variant 0 is the EV widget, 1 is parking, and any other value is shortcuts.
        switch (variant) {
            case 0:
                // OR-ing bit 0 sets the force flag, so the restarted body runs even if
                // braleTorData compares the same.
                EvWidgetContent.evBraleTor(state, composer2, RecomposeScopeImplKt.updateChangedFlags(this.renderInt | 1));
                return Unit.INSTANCE;
            case 1:
                ParkingStateContent2.parkingState(state, composer2, RecomposeScopeImplKt.updateChangedFlags(this.renderInt | 1));
                return Unit.INSTANCE;
            default:
                ShortcutsStateContent2.shortcutsState(state, composer2, RecomposeScopeImplKt.updateChangedFlags(this.renderInt | 1));
                return Unit.INSTANCE;
        }
    }
}
