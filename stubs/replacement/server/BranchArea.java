package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The `branch` area: Branch's link API, which the Branch SDK reaches at its base URL (only an https
 * one: {@link ReplacementServer#httpsUrl()} + "branch/", which the app's
 * ReplacementServiceUrls.pointBranch sets while replacement.https.url is set). Every call carries
 * the app's Branch key ("key_..."; 400 without one).
 * POST v1/install and v1/open start a session: a new session id, the device's token (one per
 * hardware id), the app's token (the one the request carries, else a new one) and its link, and
 * data for no clicked link. POST v1/url makes a short link for the posted link data: the request's alias, else
 * a new one, under the area ("https://127.0.0.1:port/branch/{alias}"), answered as {"url": …};
 * {@link #link} gives what a link was made from (its data's "$canonical_identifier", "$og_title", …,
 * and "~channel", "~feature", "~campaign", "~tags"). Other paths are 404.
 */
public class BranchArea {

    static final String AREA = "branch";

    private final ReplacementServer server;
    private final Map<String, Map<String, Object>> links = new LinkedHashMap<>();
    private final Map<String, String> deviceTokens = new LinkedHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    BranchArea(ReplacementServer server) {
        this.server = server;
    }

    /** What the short link [url] was made from, or null for a link this server didn't make. */
    public synchronized Map<String, Object> link(String url) {
        return links.get(url);
    }

    void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(AREA.length() + 2);
            JsonNode body = "POST".equals(exchange.getRequestMethod())
                    ? server.mapper.readTree(exchange.getRequestBody()) : server.mapper.createObjectNode();
            if (!body.path("branch_key").asText().startsWith("key_")) {
                ReplacementServer.send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Invalid or missing Branch key\"}}");
                return;
            }
            synchronized (this) {
                switch (path) {
                    case "v1/install":
                    case "v1/open":
                        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(session(body, path.equals("v1/install"))));
                        break;
                    case "v1/url":
                        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(
                                java.util.Collections.singletonMap("url", createUrl(body))));
                        break;
                    default:
                        ReplacementServer.send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"Not found\"}}");
                }
            }
        } catch (RuntimeException e) {
            ReplacementServer.send(exchange, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> session(JsonNode body, boolean install) throws IOException {
        String hardwareId = body.path("hardware_id").asText("");
        String deviceToken = deviceTokens.computeIfAbsent(hardwareId, id -> String.valueOf(1000000 + next.getAndIncrement()));
        String bundleToken = body.path("randomized_bundle_token").asText("");
        if (bundleToken.isEmpty() || bundleToken.equals("bnc_no_value")) {
            bundleToken = String.valueOf(2000000 + next.getAndIncrement());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("+clicked_branch_link", false);
        data.put("+is_first_session", install);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("session_id", String.valueOf(3000000 + next.getAndIncrement()));
        session.put("randomized_device_token", deviceToken);
        session.put("randomized_bundle_token", bundleToken);
        session.put("link", server.httpsUrl() + AREA + "/a/" + body.path("branch_key").asText() + "?%24randomized_bundle_token=" + bundleToken);
        session.put("data", server.mapper.writeValueAsString(data));
        return session;
    }

    private String createUrl(JsonNode body) throws IOException {
        JsonNode data = body.path("data");
        if (data.isTextual()) {
            data = server.mapper.readTree(data.asText());
        }
        Map<String, Object> link = new LinkedHashMap<>();
        if (data.isObject()) {
            data.fields().forEachRemaining(field -> link.put(field.getKey(), server.mapper.convertValue(field.getValue(), Object.class)));
        }
        for (String key : new String[]{"channel", "feature", "campaign", "stage", "tags"}) {
            if (body.hasNonNull(key)) {
                link.put("~" + key, server.mapper.convertValue(body.get(key), Object.class));
            }
        }
        String alias = body.path("alias").asText("");
        String url = server.httpsUrl() + AREA + "/" + (alias.isEmpty() ? "l" + next.getAndIncrement() : alias);
        links.put(url, link);
        return url;
    }
}
