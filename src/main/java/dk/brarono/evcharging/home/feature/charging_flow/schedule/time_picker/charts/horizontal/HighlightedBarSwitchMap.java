/*
 * Builds a table once at class load that maps each HighlightedBar ordinal to a case number, so a
 * switch can look up map[bar.ordinal()]. None gives 1, First 2 and Last 3, and any other ordinal
 * gives 0.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.HighlightedBar;

public abstract class HighlightedBarSwitchMap {
    public static final int[] $SwitchMap$dk$shape$evcharging$home$feature$charging_flow$schedule$time_picker$charts$ElectricityGraphData$HighlightedBar;

    static {
        int[] map = new int[HighlightedBar.values().length];
        try {
            map[HighlightedBar.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HighlightedBar.First.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[HighlightedBar.Last.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$dk$shape$evcharging$home$feature$charging_flow$schedule$time_picker$charts$ElectricityGraphData$HighlightedBar = map;
    }
}
