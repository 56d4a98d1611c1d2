package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart body that draws TimeSelectorBarLabelHorizontal again with the captured modifier, text,
 * width, color and enabled and selected values.
 */
public final class ChartLabelLambda implements Function2 {

    public final Modifier modifier;
    public final String label;
    public final float width;
    public final long color;
    public final boolean enabled;
    public final boolean selected;
    public final int changedFlags;

    public ChartLabelLambda(Modifier modifier, String str, float f, long j, boolean z, boolean z4, int i) {
        this.modifier = modifier;
        this.label = str;
        this.width = f;
        this.color = j;
        this.enabled = z;
        this.selected = z4;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlags).getClass();
        // The incoming flags are only type-checked. The captured flags are reused with bit 0 set
        // to force the call, and color is passed as a packed long.
        TimeSelectorBarLabelHorizontalKt.TimeSelectorBarLabelHorizontal(this.modifier, this.label, this.width, this.color, this.enabled, this.selected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
