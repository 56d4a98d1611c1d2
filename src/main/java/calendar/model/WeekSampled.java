/*
 * Immutable pair of week numbers, a start week and a last week, compared by value.
 */
package calendar.model;

import androidx.camera.camera2.internal.r0_2;

public final class WeekSampled {
    public final int startWeek;
    public final int lastWeek;

    public WeekSampled(int startWeek, int lastWeek) {
        this.startWeek = startWeek;
        this.lastWeek = lastWeek;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeekSampled)) {
            return false;
        }
        WeekSampled weekSampled = (WeekSampled) other;
        if (this.startWeek == weekSampled.startWeek && this.lastWeek == weekSampled.lastWeek) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is 31 times the start week plus the last week, so (2, 5) hashes to 67 and (5, 2) to
        // 157, keeping order significant.
        return Integer.hashCode(this.lastWeek) + (Integer.hashCode(this.startWeek) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The two labels, both week values and the closing parenthesis are handed to r0_2.j to
        // build the text.
        return r0_2.j("WeekSampled(startWeek=", ", lastWeek=", this.startWeek, this.lastWeek, ")");
    }
}
