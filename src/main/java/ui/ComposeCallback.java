/*
 * A two-argument function that re-runs one of PriceDetailsDialog's composables with the stored
 * modifier and the given Composer. Mode 0 calls ComposeHeader and any other mode calls
 * ComposeContent; both paths return Unit.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallback implements Function2 {
    public final PriceDetailsDialog owner;
    public final Modifier modifier;
    public final int changedFlags;
    public final int mode;

    public ComposeCallback(PriceDetailsDialog owner, Modifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (mode) {
            case 0:
                // Sets bit 0 of the stored flags before passing them through updateChangedFlags;
                // for example, stored flags 6 become 7 before the update.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.owner.ComposeHeader(this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.owner.ComposeContent(this.modifier, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
