package app.util;

/** A unit of work whose runner may hold a permit for it ({@link GuardedChartData}). */
public interface ChartData {
}
