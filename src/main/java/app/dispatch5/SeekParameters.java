/*
 * Holds non-negative tolerances before and after a requested position, and picks a seek target
 * from two sync candidates inside that window. EXACT has zero tolerance on both sides and returns
 * the requested position unchanged.
 */
package app.dispatch5;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class SeekParameters {
    public static final SeekParameters EXACT;
    public final long toleranceBefore;
    public final long toleranceAfter;

    static {
        SeekParameters seekParameters = new SeekParameters(0, 0);
        new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekParameters(Long.MAX_VALUE, 0);
        new SeekParameters(0, Long.MAX_VALUE);
        EXACT = seekParameters;
    }

    public SeekParameters(long j, long j2) {
        // Negative tolerances fail here, so the window bounds below never run backwards.
        Assertions.checkArgument(j >= 0);
        Assertions.checkArgument(j2 >= 0);
        this.toleranceBefore = j;
        this.toleranceAfter = j2;
    }

    public final long findClosestSync(long j, long j2, long j3) {
        long j4 = this.toleranceBefore;
        long j5 = this.toleranceAfter;
        if (j4 == 0 && j5 == 0) {
            return j;
        }
        int i = Util.SDK_INT;
        // Saturate the window bounds on overflow.
        long j6 = j - j4;
        boolean z = false;
        if (((j ^ j6) & (j ^ j4)) < 0) {
            j6 = Long.MIN_VALUE;
        }
        long j7 = j + j5;
        // Overflow happened only if j and j5 share a sign that j7 lacks; the bound is then pinned
        // to Long.MAX_VALUE.
        if (((j5 ^ j7) & (j ^ j7)) < 0) {
            j7 = Long.MAX_VALUE;
        }
        boolean z2 = j6 <= j2 && j2 <= j7;
        if (j6 <= j3 && j3 <= j7) {
            z = true;
        }
        // Example: j = 100, window [90, 110], j2 = 95, j3 = 108; both fit, and 5 <= 8 picks 95.
        // Ties go to j2, and if neither candidate fits the lower bound is returned.
        return (z2 && z) ? Math.abs(j2 - j) <= Math.abs(j3 - j) ? j2 : j3 : z2 ? j2 : z ? j3 : j6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekParameters.class != obj.getClass()) {
            return false;
        }
        SeekParameters seekParameters = (SeekParameters) obj;
        return this.toleranceBefore == seekParameters.toleranceBefore && this.toleranceAfter == seekParameters.toleranceAfter;
    }

    @Override
    public final int hashCode() {
        // Each tolerance is truncated to int before mixing, so high bits are dropped.
        return (((int) this.toleranceBefore) * 31) + ((int) this.toleranceAfter);
    }
}
