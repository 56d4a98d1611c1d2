// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see RtspClient.java): the playback range of a session, from its Range header.
package rtspclient;

import com.google.android.exoplayer2.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspSessionTiming {
    /** A live session: from the start, with no known end. */
    public static final RtspSessionTiming DEFAULT = new RtspSessionTiming(0, Long.MIN_VALUE + 1);

    private static final Pattern NPT_RANGE = Pattern.compile("npt[:=]([.\\d]+|now)\\s?-\\s?([.\\d]+)?");

    public final long startTimeMs;
    /** Long.MIN_VALUE + 1 when the range has no end. */
    public final long stopTimeMs;

    private RtspSessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    /** Reads an npt range, "npt=10.5-20" or "npt=now-"; anything else is a ParserException. */
    public static RtspSessionTiming parseTiming(String sdpRangeAttribute) throws ParserException {
        Matcher matcher = NPT_RANGE.matcher(sdpRangeAttribute);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest(sdpRangeAttribute, null);
        }
        try {
            String start = matcher.group(1);
            long startTimeMs = "now".equals(start) ? 0 : (long) (Float.parseFloat(start) * 1000);
            String stop = matcher.group(2);
            long stopTimeMs = stop == null ? Long.MIN_VALUE + 1 : (long) (Float.parseFloat(stop) * 1000);
            if (stop != null && stopTimeMs < startTimeMs) {
                throw ParserException.createForMalformedManifest(sdpRangeAttribute, null);
            }
            return new RtspSessionTiming(startTimeMs, stopTimeMs);
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest(sdpRangeAttribute, e);
        }
    }
}
