package replacement.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Shape Plus kill switch service (KillSwitchService: GET /status at the service's
 * root, with the asking app's platform, bundleIdentifier and versionNumber): a version the service
 * has not killed is active ({"active": true}); a version a test has killed with {@link #kill} gets
 * {"active": false} with the kill's title, message, link and context ("deprecated" for a version
 * that must be updated, anything else for one that is blocked). Under replacement.url the app's URL
 * provider puts the kill switch host at the server's root.
 */
public class KillSwitchArea {

    private final ReplacementServer server;
    /** The bundle identifier whose versions are killed, and the highest version killed; null while none is. */
    private String killedBundle;
    private String killedUpTo;
    private Map<String, Object> kill;

    KillSwitchArea(ReplacementServer server) {
        this.server = server;
    }

    /**
     * Kills every version of the app [bundleIdentifier] up to and including [upToVersion] (dotted
     * numbers: "8.2.0"): their status is inactive, with this title, message, link and context.
     */
    public synchronized void kill(String bundleIdentifier, String upToVersion, String title, String message, String context, String linkURL) {
        killedBundle = bundleIdentifier;
        killedUpTo = upToVersion;
        kill = new LinkedHashMap<>();
        kill.put("title", title);
        kill.put("message", message);
        kill.put("linkURL", linkURL);
        kill.put("linkText", null);
        kill.put("context", context);
    }

    /** Lifts the kill: every version is active again. */
    public synchronized void revive() {
        killedBundle = null;
        killedUpTo = null;
        kill = null;
    }

    void answer(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int at = pair.indexOf('=');
                    if (at > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            String bundle = query.get("bundleIdentifier");
            String version = query.get("versionNumber");
            if (query.get("platform") == null || bundle == null || version == null) {
                ReplacementServer.send(exchange, 400, "platform, bundleIdentifier and versionNumber are required");
                return;
            }
            Map<String, Object> status = new LinkedHashMap<>();
            synchronized (this) {
                boolean killed = kill != null && bundle.equals(killedBundle) && compareVersions(version, killedUpTo) <= 0;
                status.put("active", !killed);
                if (killed) {
                    status.putAll(kill);
                }
            }
            ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(status));
        } finally {
            exchange.close();
        }
    }

    /** Compares two dotted version numbers part by part; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
