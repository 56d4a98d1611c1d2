/*
 * Empty abstract type with no members; ChartDefaults extends it.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

public abstract class ChartBase {
}
