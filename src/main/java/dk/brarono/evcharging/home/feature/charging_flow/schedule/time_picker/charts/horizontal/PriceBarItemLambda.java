/*
 * Decides on each call whether the index changed, then either runs the bar drawing, with optional
 * tracing, or skips the group. Every bar gets the same width, price list, corner radius, spacing
 * and highlight flag; only the BarData differs by index.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.chart.bar.BarData;

import kotlinx.collections.immutable.ImmutableList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Per-index item content for the price chart. The caller passes the index, the composer and a
 * changed word. Each index draws one TimeSelectorPricingBarHorizontal from items.
 */
public final class PriceBarItemLambda implements Function3 {
    public final ImmutableList items;
    public final float barWidth;
    public final List prices;
    public final float cornerRadius;
    public final float spacing;
    public final boolean highlighted;

    public PriceBarItemLambda(ImmutableList items, float barWidth, List prices, float cornerRadius, float spacing, boolean highlighted) {
        this.items = items;
        this.barWidth = barWidth;
        this.prices = prices;
        this.cornerRadius = cornerRadius;
        this.spacing = spacing;
        this.highlighted = highlighted;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj).intValue();
        Composer composer = (Composer) obj2;
        int intValue2 = ((Integer) obj3).intValue();
        // When the caller leaves the index bits (mask 6) unset, they are filled from
        // composer.changed: 4 if the index differs from last time, 2 if it does not.
        if ((intValue2 & 6) == 0) {
            intValue2 = (true != composer.changed(intValue) ? 2 : 4) | intValue2;
        }
        // Masked with 19, a word of 18 lets the body be skipped. For example, caller bits 16 with
        // an unchanged index give 16 | 2 = 18, while a changed index gives 20, and then the body
        // executes.
        if (composer.shouldExecute((intValue2 & 19) != 18, intValue2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2056739415, intValue2, -1, "dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.TimeSelectorPriceChart.<anonymous> (TimeSelectorPriceChart.kt:98)");
            }
            // The index must be a valid position in items.
            BarData barData = (BarData) this.items.get(intValue);
            // The bar takes no modifier of its own: the empty Modifier stands for none.
            TimeSelectorPricingBarHorizontalKt.TimeSelectorPricingBarHorizontal(this.barWidth, this.prices, barData, Modifier.Companion, this.cornerRadius, this.spacing, this.highlighted, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
