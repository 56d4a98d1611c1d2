/*
 * Wraps one of four composable calls as a two-argument function that takes a Composer, with the
 * target chosen by mode. The untyped override is cast to whatever that target needs: a Function0
 * for mode 0, an Integer for mode 1, a String for mode 2, and a ParkingDebugEventLog for any other
 * mode. A mismatched override therefore fails with ClassCastException only when invoke runs.
 * newState is passed through as given.
 */
package app.receipts.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.widget.small.SmallWidgetKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.RoamingChargerTitleKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.EventLogViewKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.ParkingDebugEventLog;

public final class MultiTargetComposable implements Function2 {
    public final int mode;
    public final Object override;
    public final int changed;
    public final int newState;

    /**
     * Parameter order here is newState, changed, mode, override, which differs from the field
     * order; the caller chooses the mode.
     */
    public MultiTargetComposable(int newState, int changed, int mode, Object override) {
        this.override = override;
        this.mode = mode;
        this.changed = changed;
        this.newState = newState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Integer) obj2).intValue();
                // One is ORed into changed before updateChangedFlags, so for example 4 arrives as
                // 5.
                ReceiptFilterDialogLayoutKtKt.seeResultsButton((Function0) this.override, this.newState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                SmallWidgetKtKt.SmallWidgetButton(this.newState, (Integer) this.override, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // Modes 2 and 3 restart the same way and return Unit.
                RoamingChargerTitleKt.RoamingChargerTitle((String) this.override, this.newState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                EventLogViewKt.EventLogView(this.newState, (ParkingDebugEventLog) this.override, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut that fixes mode 2 and takes the String override directly, so invoke always leads to
     * RoamingChargerTitle.
     */
    public MultiTargetComposable(String title, int newState, int changed) {
        this.mode = 2;
        this.override = title;
        this.newState = newState;
        this.changed = changed;
    }
}
