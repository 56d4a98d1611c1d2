package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.CoroutineScope;

import ev.filter.ui.BrameZaBottomSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dismiss action holding a scope, a condition, a callback and the sheet state.
 * kind 0 forwards all of them to dismissAndInvoke; kind 1 hides the sheet and then runs the
 * callback, but only when the condition returns true.
 */
public final class SheetDismissAction implements Function0<Object> {
    /**
     * Set only by the constructor that runs. The order (scope, isVisible, onDismiss, sheetState)
     * gives 0, and (isVisible, onDismiss, scope, sheetState) gives 1. Both take the same four
     * types, so argument order alone picks the behaviour.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final Function0<Boolean> isVisible;
    public final Function0<Unit> onDismiss;
    public final SheetState sheetState;

    public SheetDismissAction(final CoroutineScope scope, final Function0<Boolean> isVisible,
                              final Function0<Unit> onDismiss, final SheetState sheetState) {
        this.kind = 0;
        this.scope = scope;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
    }

    /**
     * kind 1: hides the sheet and then runs the callback when the condition holds.
     */
    public SheetDismissAction(final Function0<Boolean> isVisible,
                              final Function0<Unit> onDismiss, final CoroutineScope scope,
                              final SheetState sheetState) {
        this.kind = 1;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
        this.scope = scope;
    }

    /**
     * Runs the dismiss action selected by kind.
     */
    @Override
    public Object invoke() {
        if (kind == 1) {
            // When the condition returns false, the sheet is left as it is, the callback never
            // runs, and Unit is still returned.
            if (isVisible.invoke()) {
                // The callback is wrapped as kind 10 of StationDetailsActionFunction0 before being
                // handed to hideSheetThen.
                BrameZaBottomSheetKt.hideSheetThen(sheetState, scope,
                        new StationDetailsActionFunction0(10, onDismiss));
            }
            return Unit.INSTANCE;
        }
        // Kind 0 hands the callbacks to dismissAndInvoke.
        EVChargingStationsDetailsMapKt.dismissAndInvoke(scope, isVisible, onDismiss, sheetState);
        return Unit.INSTANCE;
    }
}
