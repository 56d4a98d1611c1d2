/*
 * Holds the given points and bounds, plus max and span, which the constructor takes once from the
 * bounds. equals compares points and bounds, and hashCode mixes their hashes with the fixed
 * padding and flag values. toString prints those fixed values as literal text.
 */
package chart.line;

import androidx.camera.camera2.internal.r0_2;

import app.chart.ui.ChartBounds;
import app.chart.ui.ChartData;

import java.util.List;

// Padding (10.0) and startAtZero (false) are fixed for this chart data.
public final class LineChartData implements ChartData {
    public final List<DataPoint> points;
    public final ChartBounds bounds;
    public final float max;
    public final float span;

    public LineChartData(List<DataPoint> points, ChartBounds bounds) {
        this.points = points;
        this.bounds = bounds;
        this.max = bounds.verticalMax;
        // Span is the vertical range; for example verticalMax 120 and verticalMin 20 give max 120
        // and span 100.
        this.span = this.max - bounds.verticalMin;
    }

    @Override
    public final boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (!(ob instanceof LineChartData)) {
            return false;
        }
        LineChartData it = (LineChartData) ob;
        // max and span are not compared on their own, only points and bounds.
        if (!this.points.equals(it.points) || Float.compare(10.0F, 10.0F) != 0 || !this.bounds.equals(it.bounds)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineChartData(points=");
        sb.append(this.points);
        sb.append(", padBy=10.0, startAtZero=false, bounds=");
        sb.append(this.bounds);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int hashCode = this.points.hashCode();
        return this.bounds.hashCode() + androidx.compose.animation.c_2.h(r0_2.b(10.0F, hashCode * 31, 31), 31, false);
    }
}
