/*
 * Captures the ten values of one CardComponents.fullWidthCard call and replays that call when
 * Compose invokes this object with a Composer and an int. The int is discarded, the saved changed
 * mask is marked and normalized, and flags goes through unchanged.
 */
package app.compose.lambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledComposable implements Function2 {
    /**
     * Unlike the kind fields of the other restart classes in this package, this one selects no
     * branch. It is forwarded as fullWidthCard's first argument.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final long colorValue;
    public final Modifier modifier;
    public final Integer badgeCount;
    public final Function0 onClick;
    public final Function3 content;
    public final int changedFlags;
    public final int flags;

    public LabeledComposable(int i, String str, String str2, long j, Modifier modifier, Integer num, Function0 function0, Function3 function3, int i2, int i3) {
        this.kind = i;
        this.title = str;
        this.subtitle = str2;
        this.colorValue = j;
        this.modifier = modifier;
        this.badgeCount = num;
        this.onClick = function0;
        this.content = function3;
        this.changedFlags = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        LabeledComposable labeledComposable = this;
        // p1 is unboxed below only to confirm it is a Number. The replay uses changedFlags rather
        // than the runtime's value.
        Composer $composer = (Composer) p0;
        ((Number) p1).intValue();
        // ORing in 1 sets the lowest bit, the same step every restart class in this package takes
        // before calling updateChangedFlags.
        int $composer2 = RecomposeScopeImplKt.updateChangedFlags(labeledComposable.changedFlags | 1);
        CardComponents.fullWidthCard(labeledComposable.kind, labeledComposable.title, labeledComposable.subtitle, labeledComposable.colorValue, labeledComposable.modifier, labeledComposable.badgeCount, labeledComposable.onClick, labeledComposable.content, $composer, $composer2, labeledComposable.flags);
        return Unit.INSTANCE;
    }
}
