package dash;

import segments.SegmentUri;

/**
 * Maps the segments of one representation to times and locations. Segment numbers run from
 * getFirstSegmentNum(); times and durations are in microseconds.
 */
public interface SegmentIndex {

    long getSegmentNum(long timeUs, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    SegmentUri getSegmentUrl(long segmentNum);

    long getFirstSegmentNum();

    long getFirstAvailableSegmentNum(long periodDurationUs, long nowUnixTimeUs);

    long getSegmentCount(long periodDurationUs);

    long getAvailableSegmentCount(long periodDurationUs, long nowUnixTimeUs);

    long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUnixTimeUs);

    /** Whether the segments are listed explicitly rather than derived from a template. */
    boolean isExplicit();
}
