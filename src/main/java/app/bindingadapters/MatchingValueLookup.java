/*
 * Maps a zero-based value onto the one-based candidates 1, 2 and 3, falling back to 1 when no
 * candidate matches.
 */
package app.bindingadapters;

public abstract class MatchingValueLookup {

    public static int lookupMatchingValue(int value) {
        int[] matchingFrameRateValues = {
            1, 2, 3,
        };
        for (int index = 0; index < 3; index++) {
            int candidate = matchingFrameRateValues[index];
            int ordinal = candidate - 1;
            if (candidate == 0) {
                throw null;
            }
            // For example, value 2 returns 3, while value 7 or -1 returns 1.
            if (ordinal == value) {
                return candidate;
            }
        }
        return 1;
    }
}
