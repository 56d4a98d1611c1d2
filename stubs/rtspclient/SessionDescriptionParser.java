// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see RtspClient.java): reads the SDP body of a DESCRIBE response.
package rtspclient;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SessionDescriptionParser {
    private SessionDescriptionParser() {
    }

    /** A session description: its session-level attributes and its media descriptions (m= lines with their own attributes). */
    public static final class SessionDescription {
        public final Map<String, String> attributes;
        public final List<MediaDescription> mediaDescriptions;

        SessionDescription(Map<String, String> attributes, List<MediaDescription> mediaDescriptions) {
            this.attributes = Collections.unmodifiableMap(attributes);
            this.mediaDescriptions = Collections.unmodifiableList(mediaDescriptions);
        }
    }

    public static final class MediaDescription {
        public final String media;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        MediaDescription(String media) {
            this.media = media;
        }
    }

    /** Each non-empty line must be "x=value"; "a=name:value" lines are attributes of the session or of the last media. */
    public static SessionDescription parse(String sdpString) throws ParserException {
        Map<String, String> sessionAttributes = new LinkedHashMap<>();
        List<MediaDescription> media = new ArrayList<>();
        for (String rawLine : sdpString.split("\r?\n")) {
            String line = rawLine.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.createForMalformedManifest("Malformed SDP line: " + line, null);
            }
            String value = line.substring(2);
            switch (line.charAt(0)) {
                case 'm':
                    media.add(new MediaDescription(value));
                    break;
                case 'a': {
                    int colon = value.indexOf(':');
                    String name = colon < 0 ? value : value.substring(0, colon);
                    String attribute = colon < 0 ? "" : value.substring(colon + 1);
                    if (media.isEmpty()) {
                        sessionAttributes.put(name, attribute);
                    } else {
                        media.get(media.size() - 1).attributes.put(name, attribute);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return new SessionDescription(sessionAttributes, media);
    }
}
