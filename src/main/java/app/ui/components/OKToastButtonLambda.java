/*
 * Replays one of two calls that take a text, two colours, a modifier and a click callback: kind 0
 * restarts OKToastButton and kind 1 restarts ActionChip. Which constructor runs fixes kind, and
 * the two constructors differ only in where the Modifier sits among the parameters.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.evcharging.floatingchips.ChargerFloatingActionChipsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OKToastButtonLambda implements Function2 {
    public final long backgroundColor;
    public final int changed;
    public final long contentColor;
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String text;

    /**
     * Chosen when the Modifier comes second; sets kind to 0.
     */
    public OKToastButtonLambda(String str, Modifier modifier, long j, long j2, Function0 function0, int i) {
        this.kind = 0;
        this.text = str;
        this.modifier = modifier;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.onClick = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Arguments follow OKToastButton's order; the trailing literal 0 is sent instead
                // of a stored value.
                OKToastButtonKt.OKToastButton(this.text, this.modifier, this.backgroundColor, this.contentColor, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // ActionChip takes the colours first and the text fourth, so the same fields go in
                // a different order.
                ChargerFloatingActionChipsKt.ActionChip(this.backgroundColor, this.contentColor, this.modifier, this.text, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Chosen when the Modifier comes fifth, after the callback; sets kind to 1.
     */
    public OKToastButtonLambda(String str, long j, long j2, Function0 function0, Modifier modifier, int i) {
        this.kind = 1;
        this.text = str;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }
}
