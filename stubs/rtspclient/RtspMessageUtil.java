// Part of the stand-in for ExoPlayer's RTSP client (exoplayer-rtsp at the 2.19.1 API is not
// served, see RtspClient.java): parsing and writing of RTSP message parts.
package rtspclient;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspMessageUtil {
    public static final String CRLF = "\r\n";
    /** "RTSP/1.0 200 OK": group 1 is the status code. */
    public static final Pattern statusLinePattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /** "OPTIONS rtsp://host/path RTSP/1.0": group 1 is the method, group 2 the URI. */
    public static final Pattern requestLinePattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");

    private static final Pattern SESSION_HEADER_PATTERN = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PARAM_PATTERN = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final String[] METHODS = {
        null, "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN",
    };

    private RtspMessageUtil() {
    }

    /** A Session header: the session id and its timeout (60 s when none is given). */
    public static final class SessionHeader {
        public final String sessionId;
        public final long timeoutMs;

        SessionHeader(String sessionId, long timeoutMs) {
            this.sessionId = sessionId;
            this.timeoutMs = timeoutMs;
        }
    }

    /** The user name and password of an rtsp://user:password@host URI. */
    public static final class RtspAuthUserInfo {
        public final String username;
        public final String password;

        RtspAuthUserInfo(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /** A WWW-Authenticate challenge: mechanism 1 is Basic, 2 is Digest. */
    public static final class RtspAuthenticationInfo {
        public final int authenticationMechanism;
        public final String realm;
        public final String nonce;
        public final String opaque;

        RtspAuthenticationInfo(int authenticationMechanism, String realm, String nonce, String opaque) {
            this.authenticationMechanism = authenticationMechanism;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }
    }

    public static String toMethodString(int method) {
        if (method <= 0 || method >= METHODS.length) {
            throw new IllegalStateException();
        }
        return METHODS[method];
    }

    public static int parseMethodString(String method) {
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(method)) {
                return i;
            }
        }
        throw new IllegalArgumentException();
    }

    /** The methods a Public header lists; none when there is no header. */
    public static List<Integer> parsePublicHeader(String publicHeader) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader == null) {
            return methods;
        }
        for (String method : publicHeader.split(",\\s?")) {
            methods.add(parseMethodString(method));
        }
        return methods;
    }

    public static SessionHeader parseSessionHeader(String headerValue) throws ParserException {
        Matcher matcher = SESSION_HEADER_PATTERN.matcher(headerValue);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest(headerValue, null);
        }
        String timeout = matcher.group(2);
        long timeoutMs = 60_000;
        if (timeout != null) {
            try {
                timeoutMs = Integer.parseInt(timeout) * 1000L;
            } catch (NumberFormatException e) {
                throw ParserException.createForMalformedManifest(headerValue, e);
            }
        }
        return new SessionHeader(matcher.group(1), timeoutMs);
    }

    /** The URI without its user information. */
    public static Uri removeUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getEncodedAuthority();
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    /** The URI's user name and password, or null when it carries none. */
    public static RtspAuthUserInfo parseUserInfo(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null || !userInfo.contains(":")) {
            return null;
        }
        int colon = userInfo.indexOf(':');
        return new RtspAuthUserInfo(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    public static RtspAuthenticationInfo parseWwwAuthenticateHeader(String headerValue) throws ParserException {
        String trimmed = headerValue.trim();
        int mechanism;
        if (trimmed.regionMatches(true, 0, "Digest", 0, 6)) {
            mechanism = 2;
        } else if (trimmed.regionMatches(true, 0, "Basic", 0, 5)) {
            mechanism = 1;
        } else {
            throw ParserException.createForMalformedManifest("Invalid WWW-Authenticate header " + headerValue, null);
        }
        String realm = "";
        String nonce = "";
        String opaque = "";
        Matcher matcher = AUTH_PARAM_PATTERN.matcher(trimmed);
        while (matcher.find()) {
            switch (matcher.group(1)) {
                case "realm":
                    realm = matcher.group(2);
                    break;
                case "nonce":
                    nonce = matcher.group(2);
                    break;
                case "opaque":
                    opaque = matcher.group(2);
                    break;
                default:
                    break;
            }
        }
        return new RtspAuthenticationInfo(mechanism, realm, nonce, opaque);
    }

    /** A request as the lines sent: request line, headers, blank line, body. */
    public static List<String> serializeRequest(RtspRequest request) {
        List<String> lines = new ArrayList<>();
        lines.add(toMethodString(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, List<String>> entry : request.headers.headers.d.entrySet()) {
            for (String value : entry.getValue()) {
                lines.add(entry.getKey() + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.messageBody);
        return lines;
    }
}
