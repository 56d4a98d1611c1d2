/*
 * Repeats a DayInfoHorizontal call with the stored bars, bar width, spacing and content lambda,
 * using the composer it is given.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledPriceBarsLambda implements Function2 {
    public final List bars;
    public final float barWidth;
    public final float barSpacing;
    public final Function3 content;
    public final int changed;

    public LabeledPriceBarsLambda(List bars, float barWidth, float barSpacing, Function3 content, int changed) {
        this.bars = bars;
        this.barWidth = barWidth;
        this.barSpacing = barSpacing;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed in, so the stored word reaches DayInfoHorizontal with Compose's force flag
        // set.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DayInfoHorizontalKt.DayInfoHorizontal(this.bars, this.barWidth, this.barSpacing, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
