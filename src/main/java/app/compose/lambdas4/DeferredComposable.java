/*
 * Stores the arguments of one of two composable calls, CardButtons.CardNumberButton or
 * TorriLorHeaderKt.CommonTorriLorHeader, so that Compose can replay the call as a restart
 * callback. Each constructor fixes kind and fills the shared fields. The untyped secondary and
 * extra slots hold the values whose types differ between the two calls. invoke switches on kind,
 * casts those slots back, and forwards everything with a normalized changed mask.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import components.header.TorriLorHeaderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final long colorValue;
    /**
     * Holds the Integer for kind 0 and the second String for kind 1. Which type is stored depends
     * on kind.
     */
    public final Object secondary;
    /**
     * Holds the Function0 for kind 0 and the Painter for kind 1. invoke's casts rely on this
     * pairing.
     */
    public final Object extra;
    public final int changedFlags;
    public final int flags;

    /**
     * Kind 0, for CardNumberButton. The parameters come in the order the button takes them: text,
     * modifier, color, Integer, Function0.
     */
    public DeferredComposable(String str, Modifier modifier, long j, Integer num, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.text = str;
        this.modifier = modifier;
        this.colorValue = j;
        this.secondary = num;
        this.extra = function0;
        this.changedFlags = i;
        this.flags = i2;
    }

    /**
     * Kind 1, for CommonTorriLorHeader. The second string goes into secondary and the painter into
     * extra, which matches the casts in invoke's default branch.
     */
    public DeferredComposable(String str, String str2, Modifier modifier, Painter painter, long j, int i, int i2) {
        this.kind = 1;
        this.text = str;
        this.secondary = str2;
        this.modifier = modifier;
        this.extra = painter;
        this.colorValue = j;
        this.changedFlags = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        DeferredComposable deferredComposable = this;
        switch (kind) {
            case 0:
                Integer num = (Integer) deferredComposable.secondary;
                Function0<Unit> function0 = (Function0) deferredComposable.extra;
                Composer $composer = (Composer) p0;
                ((Number) p1).intValue();
                // Setting bit 0 with |1 before updateChangedFlags marks the replayed call, while
                // flags is passed on untouched.
                int $composer2 = RecomposeScopeImplKt.updateChangedFlags(deferredComposable.changedFlags | 1);
                CardButtons.CardNumberButton(deferredComposable.text, deferredComposable.modifier, deferredComposable.colorValue, num, function0, $composer, $composer2, deferredComposable.flags);
                return Unit.INSTANCE;
            // Handles kind 1. Because kind is final and the constructors set only 0 or 1, no other
            // value reaches this branch.
            default:
                String str = (String) deferredComposable.secondary;
                Painter painter = (Painter) deferredComposable.extra;
                Composer $composer3 = (Composer) p0;
                ((Number) p1).intValue();
                int $composer4 = RecomposeScopeImplKt.updateChangedFlags(deferredComposable.changedFlags | 1);
                TorriLorHeaderKt.CommonTorriLorHeader(deferredComposable.text, str, deferredComposable.modifier, painter, deferredComposable.colorValue, $composer3, $composer4, deferredComposable.flags);
                return Unit.INSTANCE;
        }
    }
}
