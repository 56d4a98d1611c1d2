/*
 * Abstract class with no fields or methods beyond an empty no-argument constructor.
 */
package app.chart.draw;

public abstract class ChartBase {
    public ChartBase() {
    }
}
