/*
 * An empty final class: it declares no fields, methods or constants.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal;

public final class ChartConstants {}
