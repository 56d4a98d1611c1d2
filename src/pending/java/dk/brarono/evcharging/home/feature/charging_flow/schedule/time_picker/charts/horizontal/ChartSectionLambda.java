package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for HorizontalBarLabel. It stores the call's arguments so Compose can run the
 * same call again when only this scope recomposes.
 */
public final class ChartSectionLambda implements Function2 {
    public final String title;
    public final float width;
    public final long timeMillis;
    public final boolean highlighted;
    public final boolean enabled;
    public final int flags;

    public ChartSectionLambda(String title, float width, long timeMillis, boolean highlighted, boolean enabled, int flags) {
        this.title = title;
        this.width = width;
        this.timeMillis = timeMillis;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * The Integer argument is only cast, which throws on null. The flags come from the stored
     * value instead.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Setting bit 0 forces the restarted call to run its body, not skip it. For example,
        // stored flags 6 become 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TimeSelectorBarLabelHorizontalKt.HorizontalBarLabel(this.title, this.width, this.timeMillis, this.highlighted, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
