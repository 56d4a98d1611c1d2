/*
 * A two-argument Compose callback that re-runs ShimmerEffectKt.ShimmerOverlay with the nine values
 * captured at construction. The values are passed in constructor order, except that the composer
 * is inserted after content and the changed field is replaced by recomputed flags.
 */
package ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ColoredContentLambda implements Function2 {
    public final Object adsClientId;
    public final int changed;
    public final Function3 content;
    public final long durationMillis;
    public final Function1 durationMillisFactory;
    public final int isDynamicDurationEnabled;
    public final Modifier modifier;
    public final Function1 modifierFactory;
    public final Color trackStopIndicator;

    public ColoredContentLambda(Object adsClientId, Function1 modifierFactory, long durationMillis, Modifier modifier, Function1 durationMillisFactory, Color trackStopIndicator, Function3 content, int changed, int isDynamicDurationEnabled) {
        this.adsClientId = adsClientId;
        this.modifierFactory = modifierFactory;
        this.durationMillis = durationMillis;
        this.modifier = modifier;
        this.durationMillisFactory = durationMillisFactory;
        this.trackStopIndicator = trackStopIndicator;
        this.content = content;
        this.changed = changed;
        this.isDynamicDurationEnabled = isDynamicDurationEnabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming flags must be a non-null Integer, but the value is unboxed and then
        // dropped. ShimmerOverlay instead gets the stored changed flags with bit 0 set and passed
        // through updateChangedFlags, so 8 becomes 9 before that call.
        Integer number = (Integer) changedArg;
        number.intValue();
        // isDynamicDurationEnabled is passed on unchanged as the last argument, after the composer
        // and the recomputed flags.
        ShimmerEffectKt.ShimmerOverlay(this.adsClientId, this.modifierFactory, this.durationMillis, this.modifier, this.durationMillisFactory, this.trackStopIndicator, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.isDynamicDurationEnabled);
        return Unit.INSTANCE;
    }
}
