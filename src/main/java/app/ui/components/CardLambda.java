/*
 * Replays a layoutCapsule call. The constructor captures the header, modifier, colour, leading and
 * trailing slots, padding and changed mask, and invoke passes them back in that order with the
 * Composer it receives.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CardLambda implements Function2 {
    public final int changed;
    public final long color;
    public final PaddingValues contentPadding;
    public final Function3 header;
    public final Function3 leading;
    public final Modifier modifier;
    public final Function3 trailing;

    /**
     * The long argument is stored as color and passed through unchanged; i becomes the changed
     * mask.
     */
    public CardLambda(Function3 header, Modifier modifier, long j, Function3 leading, Function3 trailing, PaddingValues contentPadding, int i) {
        this.header = header;
        this.modifier = modifier;
        this.color = j;
        this.leading = leading;
        this.trailing = trailing;
        this.contentPadding = contentPadding;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before normalising, so a stored mask of 2 goes in as 3, while an odd mask
        // stays as it is; a null or non-Integer second argument throws first.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CapsuleKtKt.layoutCapsule(this.header, this.modifier, this.color, this.leading, this.trailing, this.contentPadding, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
