/*
 * Captures the arguments of one OKSwitch call, including its on and off colours, and replays them
 * with a given Composer. invoke sets bit 0 of the captured change mask, converts it with
 * updateChangedFlags and calls SwitchComponentsKt.OKSwitch, then returns Unit.INSTANCE.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls {@link SwitchComponents#OKSwitch} again with the captured arguments.
 */
public final class SwitchColorsLambda implements Function2 {
    public final boolean checked;
    /**
     * Both colours are packed Compose colour longs, handed on unaltered.
     */
    public final long onColor;
    public final long offColor;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final int changed;

    public SwitchColorsLambda(
            boolean checked,
            long onColor,
            long offColor,
            Function1 onCheckedChange,
            Modifier modifier,
            int changed) {
        this.checked = checked;
        this.onColor = onColor;
        this.offColor = offColor;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        int changedFlags = this.changed | 1;
        long on = this.onColor;
        long off = this.offColor;
        // No default mask is captured here, so the final argument is always the literal 0.
        SwitchComponentsKt.OKSwitch(
                this.checked,
                on,
                off,
                this.onCheckedChange,
                this.modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags),
                0
        );
        return Unit.INSTANCE;
    }
}
