/*
 * Composes one DayInfoHorizontal call for items inside a replace group, with a fixed second
 * argument of 0 and the stored padding and spacing. The whole body is skipped when shouldExecute
 * says so.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PriceChartLegendLambda implements Function2 {
    public final ImmutableList items;
    public final float padding;
    public final float spacing;

    public PriceChartLegendLambda(ImmutableList items, float padding, float spacing) {
        this.items = items;
        this.padding = padding;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // When the low two bits equal 2 and the force bit is clear, shouldExecute may return
        // false, and skipToGroupEnd then keeps what this group showed before.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-920918661, intValue, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.TimeSelectorPriceChart.<anonymous> (TimeSelectorPriceChart.kt:109)");
            }
            composer.startReplaceGroup(1163302817);
            float constructor_impl = 0.0f;
            // The changed word 48 is fixed here and does not follow the word this lambda received.
            DayInfoHorizontalKt.DayInfoHorizontal(this.items, constructor_impl, this.padding, this.spacing, composer, 48);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
