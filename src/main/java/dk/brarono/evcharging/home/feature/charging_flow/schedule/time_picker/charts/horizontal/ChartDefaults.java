/*
 * Singleton ChartBase subtype; Instance is created eagerly when the class loads.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

public final class ChartDefaults extends ChartBase {
    public static final ChartDefaults Instance = new ChartDefaults();
}
