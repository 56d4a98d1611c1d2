// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see rtspclient/RtspClient.java): builds the headers of an RTSP message
// (RtspHeaders.Builder).
package headers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rtspclient.RtspHeaders;

public final class HeaderBuilder {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public HeaderBuilder(int expectedSize) {
    }

    /** The common headers of a request: User-Agent, CSeq and, when a session runs, Session. */
    public HeaderBuilder(String userAgent, String sessionId, int cSeq) {
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeaderBuilder add(String name, String value) {
        String key = RtspHeaders.normalizeName(name.trim());
        List<String> list = values.get(key);
        if (list == null) {
            list = new ArrayList<>();
            values.put(key, list);
        }
        list.add(value.trim());
        return this;
    }

    /** Adds each "Name: value" line; a line without a colon is refused. */
    public HeaderBuilder addLines(List<?> lines) {
        for (Object element : lines) {
            String line = (String) element;
            int colon = line.indexOf(':');
            if (colon <= 0) {
                throw new IllegalArgumentException("Malformed header line: " + line);
            }
            add(line.substring(0, colon), line.substring(colon + 1));
        }
        return this;
    }

    /** The header values by name, in the order they were added. */
    public Map<String, List<String>> values() {
        return values;
    }
}
