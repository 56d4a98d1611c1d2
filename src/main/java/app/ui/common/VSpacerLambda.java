/*
 * Restart lambda that replays a VSpacer or CardItemIcon call with the arguments captured at its
 * first composition. The constructor used sets kind, and kind picks which call is replayed.
 */
package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.cardicon.CardItemIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by two composables: kind 0 restarts VSpacer
 * (value = changed flags, flags = defaults), kind 1 restarts CardItemIcon
 * (value = its int argument, flags = changed flags).
 */
public final class VSpacerLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final float size;
    public final Modifier modifier;
    public final int value;
    public final int flags;

    /**
     * The two constructors differ only in whether the float or the int comes first. A float-first
     * call picks kind 0 and an int-first call picks kind 1, so swapping the argument types changes
     * which composable is replayed.
     */
    public VSpacerLambda(float size, Modifier modifier, int value, int flags) {
        this.kind = 0;
        this.size = size;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
    }

    public VSpacerLambda(int value, Modifier modifier, float size, int flags) {
        this.kind = 1;
        this.value = value;
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * The int passed here is ignored in both branches. Each branch ORs 1 into its stored changed
     * flags to force the restarted call to execute.
     */
    public final void invoke(Composer composer, int i) {
        switch (this.kind) {
            case 0:
                VSpacerKt.VSpacer(this.size, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.flags);
                break;
            default:
                CardItemIconKt.CardItemIcon(this.size, this.value, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
    }
}
