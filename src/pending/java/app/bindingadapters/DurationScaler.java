package app.bindingadapters;

import events.ScaleMath;

/**
 * A {@code DurationScaler} adds a scaled time difference to a duration.
 */
public abstract class DurationScaler {

    public static long scaleDuration(
            int scaleFactor, long duration, long newFrameTimeNanos, long referenceFrameTimeNanos) {
        // Negative when the new frame time precedes the reference, and extreme inputs can overflow
        // long.
        long durationNanos = newFrameTimeNanos - referenceFrameTimeNanos;
        return duration
                + ScaleMath.scaleValue(
                        durationNanos,
                        1000000L,
                        scaleFactor);
    }
}
