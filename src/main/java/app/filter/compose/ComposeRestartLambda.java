/*
 * Recalls a composable with a stored ControllerState from the Composer it is given: mode 0 calls
 * DranoVanFrontPage, and every other mode calls DranoVan. The stored changed mask gets bit 1 set
 * and goes through updateChangedFlags.
 */
package app.filter.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.controller.ControllerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRestartLambda implements Function2 {
    public final int mode;
    public final ControllerState state;
    public final int changed;

    public ComposeRestartLambda(ControllerState state, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        // The Integer is unboxed before the switch, so a null second argument throws in either
        // mode; the value itself is unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DranoVanFrontPageKt.DranoVanFrontPage(this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DranoVanKt.DranoVan(this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
