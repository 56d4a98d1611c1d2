/*
 * Restartable call wrapper for one of two button composables: it stores every argument of a button
 * call and, when invoked with a Composer, replays that call with the same values. The kind field
 * picks the target, BasicButton or BasicSquareIconButton, and both take the same argument list in
 * the same order. The stored changed mask is passed on with its lowest bit forced on.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ButtonLambda implements Function2 {
    /**
     * Changed mask from the original call; invoke sets bit 0 before normalising it, so 4 becomes 5
     * while 5 stays 5.
     */
    public final int changed;
    public final Function3 content;
    public final ButtonElevation elevation;
    public final PaddingValues contentPadding;
    public final ButtonColors colors;
    /**
     * Passed unchanged as the final argument of either target call.
     */
    public final int flags;
    /**
     * 0 selects BasicButton; any other value selects BasicSquareIconButton.
     */
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BasicButtonKtKt.BasicButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.contentPadding, this.content, composer, updateChangedFlags, this.flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BasicSquareIconButtonKtKt.BasicSquareIconButton(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.contentPadding, this.content, composer2, updateChangedFlags2, this.flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The last three ints fill changed, flags and kind in that order.
     */
    public ButtonLambda(Function0 function0, Modifier modifier, boolean z, Shape shape, ButtonColors buttonColors, ButtonElevation buttonElevation, PaddingValues paddingValues, Function3 function3, int i, int i2, int i3) {
        this.kind = i3;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.shape = shape;
        this.colors = buttonColors;
        this.elevation = buttonElevation;
        this.contentPadding = paddingValues;
        this.content = function3;
        this.changed = i;
        this.flags = i2;
    }
}
