/*
 * Captures every argument of one ChargePriceChartContent call, including the content functions, a
 * modifier and two changed masks, so the call can be repeated later as a two-argument composable.
 * Both branches of invoke cast the first argument to Composer. Each casts the second to Integer
 * and calls getClass on it, which fails on null, then discards its value. Both then replay the
 * stored call. The branches are identical, so the variant only tells instances apart: 0 and any
 * other value produce the same call.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

public final class ChartWrapperLambda implements Function2 {
    // selects which merged lambda body runs
    public final int variant;
    public final float width;
    public final float height;
    public final int count;
    public final int selectedIndex;
    public final ChartState items;
    public final Function4 itemContent;
    public final Function4 labelContent;
    public final Function5 headerContent;
    public final Function3 footerContent;
    public final Function3 legendContent;
    public final Function3 sectionContent;
    public final Function4 overlayContent;
    public final Function3 markerContent;
    public final Function3 tooltipContent;
    public final Function3 gridContent;
    public final Function3 axisContent;
    public final Function3 emptyContent;
    public final Modifier modifier;
    /**
     * Passed with its low bit set before updateChangedFlags, so a stored 8 goes in as 9.
     */
    public final int changedFlags;
    /**
     * Passed through updateChangedFlags without the OR, so its low bit stays as stored.
     */
    public final int changedFlags2;

    /**
     * Parameters arrive in the same order ChargePriceChartContent takes them, with the variant
     * appended last. Many share the types Function3 and Function4, so swapping two of them would
     * still compile but would put content in the wrong slot.
     */
    public ChartWrapperLambda(float width, float height, int count, int selectedIndex, ChartState items, Function4 itemContent, Function4 labelContent, Function5 headerContent, Function3 footerContent, Function3 legendContent, Function3 sectionContent, Function4 overlayContent, Function3 markerContent, Function3 tooltipContent, Function3 gridContent, Function3 axisContent, Function3 emptyContent, Modifier modifier, int changedFlags, int changedFlags2, int variant) {
        this.variant = variant;
        this.width = width;
        this.height = height;
        this.count = count;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.itemContent = itemContent;
        this.labelContent = labelContent;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.legendContent = legendContent;
        this.sectionContent = sectionContent;
        this.overlayContent = overlayContent;
        this.markerContent = markerContent;
        this.tooltipContent = tooltipContent;
        this.gridContent = gridContent;
        this.axisContent = axisContent;
        this.emptyContent = emptyContent;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) flags).getClass();
                // The composer passed to invoke is used, not a stored one, so the replay joins
                // whichever composition is running it.
                ScheduleHomeChargePriceChartKt.ChargePriceChartContent(this.width, this.height, this.count, this.selectedIndex, this.items, this.itemContent, this.labelContent, this.headerContent, this.footerContent, this.legendContent, this.sectionContent, this.overlayContent, this.markerContent, this.tooltipContent, this.gridContent, this.axisContent, this.emptyContent, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return Unit.INSTANCE;
            // Every variant other than 0, including 1, takes this branch, which makes the same
            // call as variant 0.
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) flags).getClass();
                ScheduleHomeChargePriceChartKt.ChargePriceChartContent(this.width, this.height, this.count, this.selectedIndex, this.items, this.itemContent, this.labelContent, this.headerContent, this.footerContent, this.legendContent, this.sectionContent, this.overlayContent, this.markerContent, this.tooltipContent, this.gridContent, this.axisContent, this.emptyContent, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
                return Unit.INSTANCE;
        }
    }
}
