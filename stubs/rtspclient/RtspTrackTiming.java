// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see RtspClient.java): one track's entry of an RTP-Info header.
package rtspclient;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.List;

public final class RtspTrackTiming {
    public final long rtpTimestamp;
    public final int sequenceNumber;
    public final Uri uri;

    private RtspTrackTiming(long rtpTimestamp, int sequenceNumber, Uri uri) {
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
        this.uri = uri;
    }

    /**
     * Reads "url=...;seq=...;rtptime=..." entries, comma separated; a relative url is resolved
     * against the session URI. An entry without url, or with neither seq nor rtptime, is a
     * ParserException.
     */
    public static List<RtspTrackTiming> parseTrackTiming(Uri sessionUri, String rtpInfoAttributeString) throws ParserException {
        List<RtspTrackTiming> timings = new ArrayList<>();
        for (String perTrack : rtpInfoAttributeString.split(",")) {
            long rtpTime = Long.MIN_VALUE + 1;
            int sequenceNumber = -1;
            Uri uri = null;
            for (String attribute : perTrack.split(";")) {
                int equals = attribute.indexOf('=');
                if (equals < 0) {
                    throw ParserException.createForMalformedManifest(attribute, null);
                }
                String name = attribute.substring(0, equals).trim();
                String value = attribute.substring(equals + 1).trim();
                try {
                    switch (name) {
                        case "url":
                            Uri parsed = Uri.parse(value);
                            uri = parsed.isAbsolute()
                                ? parsed
                                : sessionUri.buildUpon().appendEncodedPath(value).build();
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            rtpTime = Long.parseLong(value);
                            break;
                        default:
                            throw ParserException.createForMalformedManifest(name, null);
                    }
                } catch (NumberFormatException e) {
                    throw ParserException.createForMalformedManifest(value, e);
                }
            }
            if (uri == null || (sequenceNumber == -1 && rtpTime == Long.MIN_VALUE + 1)) {
                throw ParserException.createForMalformedManifest(perTrack, null);
            }
            timings.add(new RtspTrackTiming(rtpTime, sequenceNumber, uri));
        }
        return timings;
    }
}
