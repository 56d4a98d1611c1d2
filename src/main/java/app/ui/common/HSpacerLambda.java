/*
 * Restart lambda that re-runs HSpacer with the width and modifier captured at the first call.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HSpacerLambda implements Function2<Composer, Integer, Unit> {
    public final float width;
    public final Modifier modifier;
    public final int changed;

    public HSpacerLambda(float width, Modifier modifier, int changed) {
        this.width = width;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Kotlin's boxed Function2 entry point; it unboxes the flags and delegates.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The incoming int is ignored. Bit 1 forces recomposition, and default flags 0 pass the
        // stored modifier as given.
        HSpacerKt.HSpacer(this.width, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
    }
}
