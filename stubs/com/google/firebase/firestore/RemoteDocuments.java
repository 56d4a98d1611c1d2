// Stand-in for Firebase Firestore (firebase-firestore is not served here): while the system
// property `replacement.url` is set, the FirebaseFirestore stand-in reads its documents from the
// replacement server (stubs/replacement/server) over Firestore's REST API,
// {replacement.url}firestore/v1/projects/{project}/databases/(default)/documents/{path}, and
// follows them by polling it a few seconds apart off the main thread; a query reads its collection
// there ({…}/documents/{collectionPath}, Firestore's REST list) and filters it.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class RemoteDocuments {
    static final String PROPERTY = "replacement.url";
    /** How far apart a snapshot listener asks the server for its document again. */
    static final long POLL_MILLIS = 2000;

    /** The thread the reads and the listeners' polls run on. */
    static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "firestore-replacement-poller");
        thread.setDaemon(true);
        return thread;
    });

    private RemoteDocuments() {
    }

    /** The server's document root, or null while the property is unset (documents in memory). */
    static String root() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) {
            return null;
        }
        return (url.endsWith("/") ? url : url + "/") + "firestore/v1/projects/" + projectId() + "/databases/(default)/documents/";
    }

    /** The default Firebase app's project, as the real client takes it. */
    private static String projectId() {
        try {
            String id = FirebaseApp.getInstance().getOptions().getProjectId();
            return id == null ? "none" : id;
        } catch (IllegalStateException notInitialized) {
            return "none";
        }
    }

    /**
     * One read of a document: its fields' values, or null when the server has no such document
     * (404). A refusal the server explains comes as a FirebaseFirestoreException with its status;
     * an unreachable server as an IOException (Firestore waits for the network then).
     */
    static Map<String, Object> fetch(String root, String path) throws IOException, FirebaseFirestoreException {
        JSONObject document = read(root, path);
        if (document == null) {
            return null;
        }
        try {
            JSONObject fields = document.optJSONObject("fields");
            return fields == null ? new LinkedHashMap<>() : fields(fields);
        } catch (JSONException e) {
            throw unreadable(path, e);
        }
    }

    /**
     * One read of a collection (Firestore REST's list): the documents directly in it, their paths
     * to their fields, in the server's order; none when the server has no such collection.
     */
    static Map<String, Map<String, Object>> fetchCollection(String root, String path) throws IOException, FirebaseFirestoreException {
        JSONObject listed = read(root, path);
        Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
        if (listed == null) {
            return documents;
        }
        try {
            JSONArray array = listed.optJSONArray("documents");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject document = array.getJSONObject(i);
                // name: projects/{project}/databases/(default)/documents/{path}
                String name = document.getString("name");
                String documentPath = name.substring(name.indexOf("/documents/") + "/documents/".length());
                JSONObject fields = document.optJSONObject("fields");
                documents.put(documentPath, fields == null ? new LinkedHashMap<>() : fields(fields));
            }
        } catch (JSONException e) {
            throw unreadable(path, e);
        }
        return documents;
    }

    private static FirebaseFirestoreException unreadable(String path, JSONException e) {
        return new FirebaseFirestoreException("Unreadable answer for " + path + ": " + e.getMessage(),
                FirebaseFirestoreException.Code.DATA_LOSS);
    }

    /** GET of a document or collection path: its JSON, or null for 404; a refusal as its status. */
    private static JSONObject read(String root, String path) throws IOException, FirebaseFirestoreException {
        StringBuilder url = new StringBuilder(root);
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) {
            url.append(i == 0 ? "" : "/").append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status == 404) {
                return null;
            }
            try {
                if (status >= 400) {
                    JSONObject error = new JSONObject(body).optJSONObject("error");
                    String code = error == null ? "UNKNOWN" : error.optString("status", "UNKNOWN");
                    String message = error == null ? "HTTP " + status : error.optString("message", "HTTP " + status);
                    throw new FirebaseFirestoreException(message, code(code));
                }
                return new JSONObject(body);
            } catch (JSONException e) {
                throw unreadable(path, e);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static FirebaseFirestoreException.Code code(String status) {
        try {
            return FirebaseFirestoreException.Code.valueOf(status);
        } catch (IllegalArgumentException e) {
            return FirebaseFirestoreException.Code.UNKNOWN;
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static Map<String, Object> fields(JSONObject fields) throws JSONException {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            out.put(name, value(fields.getJSONObject(name)));
        }
        return out;
    }

    /** A Firestore REST value as the client hands it on: String, Long, Double, Boolean, Timestamp, Map, List or null. */
    private static Object value(JSONObject value) throws JSONException {
        if (value.has("stringValue")) {
            return value.getString("stringValue");
        } else if (value.has("integerValue")) {
            return Long.parseLong(value.getString("integerValue"));
        } else if (value.has("doubleValue")) {
            return value.getDouble("doubleValue");
        } else if (value.has("booleanValue")) {
            return value.getBoolean("booleanValue");
        } else if (value.has("timestampValue")) {
            Instant instant = Instant.parse(value.getString("timestampValue"));
            return new Timestamp(instant.getEpochSecond(), instant.getNano());
        } else if (value.has("mapValue")) {
            JSONObject map = value.getJSONObject("mapValue").optJSONObject("fields");
            return map == null ? new LinkedHashMap<>() : fields(map);
        } else if (value.has("arrayValue")) {
            JSONArray values = value.getJSONObject("arrayValue").optJSONArray("values");
            List<Object> list = new ArrayList<>();
            for (int i = 0; values != null && i < values.length(); i++) {
                list.add(value(values.getJSONObject(i)));
            }
            return list;
        }
        // nullValue, and kinds the app does not read
        return null;
    }

    /** Runs a listener's poll now and then every {@link #POLL_MILLIS}; cancelled by the registration. */
    static java.util.concurrent.ScheduledFuture<?> every(Runnable poll) {
        return POLLER.scheduleWithFixedDelay(poll, 0, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }
}
