/*
 * Immutable pair of floats giving a chart's vertical minimum and maximum, with value-based
 * equality, hashing and a readable text form.
 */
package app.chart.ui;

public final class ChartBounds {
    public final float verticalMin;
    public final float verticalMax;

    public ChartBounds(float verticalMin, float verticalMax) {
        this.verticalMin = verticalMin;
        this.verticalMax = verticalMax;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartBounds)) {
            return false;
        }
        ChartBounds bounds = (ChartBounds) obj;
        // Float.compare rather than == makes NaN equal to itself and keeps 0.0f apart from -0.0f,
        // which matches the bit-based Float.hashCode used below.
        if (Float.compare(this.verticalMin, bounds.verticalMin) != 0) {
            return false;
        }
        return Float.compare(this.verticalMax, bounds.verticalMax) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.verticalMax) + (Float.hashCode(this.verticalMin) * 31);
    }

    @Override
    public final String toString() {
        return "Bounds(verticalMin=" + this.verticalMin + ", verticalMax=" + this.verticalMax + ")";
    }
}
