package replacement.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The `firestore` area: the Firestore documents the app reads (its charging sessions' status
 * documents, OK/Emsp/RemoteTransactions/{token}), answered from {@link ReplacementServer#documents}
 * in Firestore's REST shape, as the Firestore stand-in (under `replacement.url`) and the widgets'
 * Retrofit read them:
 * GET firestore/v1/projects/{project}/databases/(default)/documents/{path} gives
 * {"name": "projects/{project}/databases/(default)/documents/{path}", "fields": {…}}, each field's
 * plain value as its typed value (stringValue; integerValue as text for whole numbers;
 * doubleValue; booleanValue; timestampValue for a Date, Instant or Firebase Timestamp, in UTC with
 * six fraction digits; nullValue; mapValue; arrayValue). A document not held is 404 in Firestore's
 * error JSON (NOT_FOUND); an empty path 400 (INVALID_ARGUMENT); other methods 405.
 * GET of a collection's path (an odd number of segments) lists the documents directly in it, as
 * Firestore's REST list does: {"documents": [{"name", "fields"}, …]} in path order, {} when it holds
 * none. Besides the documents held, the connectors' status documents
 * ({@link EvChargingAreas#connectorStatuses}, {@link AppAreas#homeConnectorStatuses}) are read here, computed at each read.
 */
public class DocumentAreas {

    static final String AREA = "firestore";
    private static final String DOCUMENTS = "/documents/";
    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSX").withZone(ZoneOffset.UTC);

    private final ReplacementServer server;

    DocumentAreas(ReplacementServer server) {
        this.server = server;
    }

    void answer(HttpExchange exchange) throws IOException {
        try {
            String uri = exchange.getRequestURI().getPath();
            String prefix = "/" + AREA + "/v1/";
            int documents = uri.indexOf(DOCUMENTS);
            if (!uri.startsWith(prefix) || documents < 0) {
                error(exchange, 404, "NOT_FOUND", "No such resource: " + uri);
                return;
            }
            // projects/{project}/databases/(default)
            String database = uri.substring(prefix.length(), documents);
            String path = uri.substring(documents + DOCUMENTS.length());
            if (!exchange.getRequestMethod().equals("GET")) {
                error(exchange, 405, "UNIMPLEMENTED", "Only documents are read here");
            } else if (path.isEmpty() || path.endsWith("/")) {
                error(exchange, 400, "INVALID_ARGUMENT", "Not a document or collection path: " + path);
            } else if (path.split("/").length % 2 != 0) {
                list(exchange, database, path);
            } else {
                String name = database + "/documents/" + path;
                Map<String, Object> fields = all().get(path);
                if (fields == null) {
                    error(exchange, 404, "NOT_FOUND", "Document \"" + name + "\" not found.");
                } else {
                    Map<String, Object> document = new LinkedHashMap<>();
                    document.put("name", name);
                    document.put("fields", fields(fields));
                    ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(document));
                }
            }
        } catch (RuntimeException e) {
            error(exchange, 500, "INTERNAL", String.valueOf(e));
        }
    }

    /** The documents held and the computed ones, by path. */
    private Map<String, Map<String, Object>> all() {
        Map<String, Map<String, Object>> all = new java.util.TreeMap<>(server.documents);
        all.putAll(server.areas.evCharging.connectorStatuses());
        all.putAll(server.areas.homeConnectorStatuses());
        return all;
    }

    /** The documents directly in the collection (not in its documents' subcollections), in path order. */
    private void list(HttpExchange exchange, String database, String collection) throws IOException {
        String prefix = collection + "/";
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> held : new java.util.TreeMap<>(all()).entrySet()) {
            String path = held.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                Map<String, Object> document = new LinkedHashMap<>();
                document.put("name", database + "/documents/" + path);
                document.put("fields", fields(held.getValue()));
                listed.add(document);
            }
        }
        Map<String, Object> answer = listed.isEmpty()
                ? java.util.Collections.emptyMap() : java.util.Collections.singletonMap("documents", listed);
        ReplacementServer.send(exchange, 200, server.mapper.writeValueAsString(answer));
    }

    private static Map<String, Object> fields(Map<String, Object> plain) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : plain.entrySet()) {
            out.put(field.getKey(), value(field.getValue()));
        }
        return out;
    }

    /** One plain value as Firestore's REST API types it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> value(Object plain) {
        Map<String, Object> value = new LinkedHashMap<>();
        if (plain == null) {
            value.put("nullValue", null);
        } else if (plain instanceof String) {
            value.put("stringValue", plain);
        } else if (plain instanceof Long || plain instanceof Integer || plain instanceof Short || plain instanceof Byte) {
            value.put("integerValue", plain.toString());
        } else if (plain instanceof Number) {
            value.put("doubleValue", ((Number) plain).doubleValue());
        } else if (plain instanceof Boolean) {
            value.put("booleanValue", plain);
        } else if (plain instanceof Date) {
            value.put("timestampValue", TIMESTAMP.format(((Date) plain).toInstant()));
        } else if (plain instanceof Instant) {
            value.put("timestampValue", TIMESTAMP.format((Instant) plain));
        } else if (plain.getClass().getName().equals("com.google.firebase.Timestamp")) {
            // The app's own Timestamp type, read through its Date without linking to it here.
            try {
                Date date = (Date) plain.getClass().getMethod("toDate").invoke(plain);
                value.put("timestampValue", TIMESTAMP.format(date.toInstant()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Unreadable timestamp " + plain, e);
            }
        } else if (plain instanceof Map) {
            value.put("mapValue", java.util.Collections.singletonMap("fields", fields((Map<String, Object>) plain)));
        } else if (plain instanceof List) {
            List<Object> values = new ArrayList<>();
            for (Object item : (List<Object>) plain) {
                values.add(value(item));
            }
            value.put("arrayValue", java.util.Collections.singletonMap("values", values));
        } else {
            throw new IllegalArgumentException("No Firestore value for " + plain.getClass().getName());
        }
        return value;
    }

    /** Firestore's error JSON: {"error": {"code", "message", "status"}}. */
    private void error(HttpExchange exchange, int code, String status, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("status", status);
        ReplacementServer.send(exchange, code, server.mapper.writeValueAsString(java.util.Collections.singletonMap("error", error)));
    }
}
