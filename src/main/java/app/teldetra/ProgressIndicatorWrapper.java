/*
 * A two-argument Compose callback that re-runs the RennoFenProgressStopButton overload taking
 * enabled, isLoading and onClick, all captured at construction. The flags argument must be an
 * Integer, but its value is ignored. The stored changed flags, with their lowest bit set, go
 * through updateChangedFlags instead, so 4 is passed on as 5 before that step.
 */
package app.teldetra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorWrapper implements Function2 {
    public final boolean enabled;
    public final boolean isLoading;
    public final Function0 onClick;
    public final int changed;

    public ProgressIndicatorWrapper(boolean enabled, boolean isLoading, Function0 onClick, int changed) {
        this.enabled = enabled;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressStopButtonKt.RennoFenProgressStopButton(this.enabled, this.isLoading, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
