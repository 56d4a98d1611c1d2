/*
 * A two-argument Compose callback, taking a composer and flags, that re-runs one of two
 * composables with values captured at construction. Variant 0 treats state as a
 * RennoFenProgressPage and onAction as a Function0 and calls RennoFenProgressStopButton. Any other
 * variant treats them as a PeriodSelectableItem and a Function1 and calls
 * ExpandableSelectablePeriod. state and onAction must match the variant, or the casts throw
 * ClassCastException.
 */
package app.teldetra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import consumption.overview.selector.PeriodSelectableItem;

import app.consumption.ExpandableSelectablePeriodItemKtKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressContentWrapper implements Function2 {
    public final int variant;
    public final int changed;
    public final Function onAction;
    public final Object state;

    public ProgressContentWrapper(Object state, Function onAction, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        Object state = this.state;
        Function function = this.onAction;
        switch (i) {
            case 0:
                dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressPage page = (dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressPage) state;
                Function0 onStop = (Function0) function;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The lowest bit of the saved flags is set before updateChangedFlags, so a changed
                // value of 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressStopButtonKt.RennoFenProgressStopButton(page, onStop, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                PeriodSelectableItem periodSelectableItem = (PeriodSelectableItem) state;
                Function1 onSelect = (Function1) function;
                Composer periodComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int periodFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExpandableSelectablePeriodItemKtKt.ExpandableSelectablePeriod(periodSelectableItem, onSelect, periodComposer, periodFlags);
                return Unit.INSTANCE;
        }
    }
}
