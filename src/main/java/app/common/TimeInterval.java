/*
 * Value type for a duration in milliseconds. Two instances are equal exactly when their counts
 * match, and equal instances hash alike. As an int it holds at most 2147483647 ms, about 24.8
 * days.
 */
package app.common;

public final class TimeInterval {
    public final int milliSeconds;

    public TimeInterval(int i) {
        this.milliSeconds = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeInterval)) {
            return false;
        }
        return this.milliSeconds == ((TimeInterval) obj).milliSeconds;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.milliSeconds);
    }

    @Override
    public final String toString() {
        return androidx.camera.camera2.internal.r0_2.f(this.milliSeconds, "TimeInterval(milliSeconds=", ")");
    }
}
