package replacement.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for two services the app reports to, part of {@link ReplacementServer}:
 * - the app service's error log (appservice, SyncErrorLog): the app's error log entries that its
 *   sync worker sends (SyncErrorLogRequest: deviceId, deviceLogToken, deviceLogs with
 *   deviceLogTimestamp, errorType, action, description, errorCode, …), kept per device; a request
 *   whose deviceLogToken was taken before is answered again without keeping its entries twice.
 *   An unknown device is refused (10024), as the app service's other device operations are.
 * - the push notification service ("push", api/v1/push-token): the push token a device registers
 *   (SavePushTokenRequest: pushTokenValue, deviceId, registeredBy, firebaseInstance), the latest one
 *   per device; answered with an empty JSON object. A request without a token or device is refused
 *   with HTTP 400.
 */
public class ErrorLogAndPushAreas {

    /** The push service's area (the URL provider's push environment under replacement.url). */
    static final String PUSH_AREA = "push";

    private final ReplacementServer server;
    private final AppAreas areas;
    /** Per device: the error log entries it has sent, in the order sent (their fields). */
    private final Map<String, List<Map<String, Object>>> errorLogs = new LinkedHashMap<>();
    private final Set<String> deviceLogTokens = new LinkedHashSet<>();
    /** Per device: the push token it registered last, and the app that registered it. */
    private final Map<String, Map<String, Object>> pushTokens = new LinkedHashMap<>();

    ErrorLogAndPushAreas(ReplacementServer server, AppAreas areas) {
        this.server = server;
        this.areas = areas;
    }

    /** The error log entries the device has sent. */
    public List<Map<String, Object>> errorLogs(String device) {
        synchronized (server) {
            return new ArrayList<>(errorLogs.getOrDefault(device, Collections.emptyList()));
        }
    }

    /** The push token the device registered last (its pushTokenValue and registeredBy), or null. */
    public Map<String, Object> pushToken(String device) {
        synchronized (server) {
            return pushTokens.get(device);
        }
    }

    boolean serves(String area, String operation) {
        return (area.equals("appservice") && operation.equals("SyncErrorLog")) || area.equals(PUSH_AREA);
    }

    void answer(HttpExchange exchange, String area, String operation, JsonNode body) throws IOException {
        if (area.equals(PUSH_AREA)) {
            savePushToken(exchange, operation, body);
        } else {
            syncErrorLog(exchange, body);
        }
    }

    private void syncErrorLog(HttpExchange exchange, JsonNode body) throws IOException {
        String device = body.path("deviceId").asText("");
        if (!areas.knows(device)) {
            areas.refuse(exchange, 10024, "Enheden findes ikke");
            return;
        }
        if (deviceLogTokens.add(body.path("deviceLogToken").asText(""))) {
            List<Map<String, Object>> logs = errorLogs.computeIfAbsent(device, d -> new ArrayList<>());
            for (JsonNode log : body.path("deviceLogs")) {
                logs.add(server.mapper.convertValue(log, Map.class));
            }
        }
        ReplacementServer.send(exchange, 200, "{}");
    }

    private void savePushToken(HttpExchange exchange, String operation, JsonNode body) throws IOException {
        String token = body.path("pushTokenValue").asText("");
        String device = body.path("deviceId").asText("");
        if (!operation.equals("push-token")) {
            ReplacementServer.send(exchange, 404, "no such operation: " + operation);
        } else if (token.isEmpty() || device.isEmpty()) {
            ReplacementServer.send(exchange, 400, "{\"error\":\"pushTokenValue and deviceId are required\"}");
        } else {
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("pushTokenValue", token);
            saved.put("registeredBy", body.path("registeredBy").asText(""));
            pushTokens.put(device, saved);
            ReplacementServer.send(exchange, 200, "{}");
        }
    }
}
