/*
 * Stores the arguments of one VerticalSegmentedProgress call so Compose can run it again as a
 * two-argument function of composer and change flags. invoke ignores the value of its second
 * argument and redraws the progress with the stored progress supplier, index, modifier, width,
 * packed color longs and elevation.
 */
package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.VerticalSegmentedProgressKt;

public final class ActionButtonContent implements Function2 {
    public final int $changed;
    public final long $containerColor;
    public final long $contentColor;
    public final float $elevation;
    public final int $index;
    public final Modifier $modifier;
    public final float $width;
    public final Function0 $progress;

    public ActionButtonContent(Function0 function0, int i, Modifier modifier, float f, long j, long j2, float f2, int i2) {
        this.$progress = function0;
        this.$index = i;
        this.$modifier = modifier;
        this.$width = f;
        this.$containerColor = j;
        this.$contentColor = j2;
        this.$elevation = f2;
        this.$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // $changed is ORed with 1 before updateChangedFlags, which forces the rerun to recompose
        // instead of skipping; false is passed as the argument after elevation.
        VerticalSegmentedProgressKt.VerticalSegmentedProgress(this.$progress, this.$index, this.$modifier, this.$width, this.$containerColor, this.$contentColor, this.$elevation, false, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
