package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that redraws SelectedSection with the captured count, width and packed color.
 */
public final class BarLambda implements Function2 {
    public final long $color;
    public final int $$changed;
    public final int $count;
    public final float $width;

    public BarLambda(int count, int changed, float width, long color) {
        this.$count = count;
        this.$width = width;
        this.$color = color;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        float f = this.$width;
        long j = this.$color;
        // The lowest bit forces the restarted call to recompose rather than be skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SelectedSectionHorizontalKt.SelectedSection(this.$count, f, j, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
