// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see RtspClient.java): the headers of an RTSP message.
package rtspclient;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import headers.HeaderBuilder;

public final class RtspHeaders {
    private static final String[] NAMES = {
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
        "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate",
        "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session",
        "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
    };

    /** The values by name (d) and the values of one name (d(name)). */
    public static final class Values {
        public final Map<String, List<String>> d;

        Values(Map<String, List<String>> values) {
            this.d = values;
        }

        public List<String> d(String name) {
            List<String> list = d.get(normalizeName(name));
            return list == null ? Collections.<String>emptyList() : list;
        }
    }

    public final Values headers;

    public RtspHeaders(HeaderBuilder builder) {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : builder.values().entrySet()) {
            copy.put(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
        }
        this.headers = new Values(Collections.unmodifiableMap(copy));
    }

    /** The last value of the header, or null when the message has none. */
    public String get(String name) {
        List<String> values = headers.d(name);
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** The standard spelling of a header name, matched without regard to case. */
    public static String normalizeName(String name) {
        for (String known : NAMES) {
            if (known.toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT))) {
                return known;
            }
        }
        return name;
    }
}
