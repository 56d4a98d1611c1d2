package crashutil;

import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes a crash session's metadata into the session's files of the Crashlytics file store: the
 * rollout assignments go to its "rollouts-state" file as {"rolloutsState": [...]}, written whole
 * each time; a write that fails leaves no file behind.
 */
public final class MetadataWriter {
    private static final String ROLLOUTS_STATE_FILENAME = "rollouts-state";

    private final FileStore fileStore;

    public MetadataWriter(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** Writes {@code entries} (rollout assignments) as the rollouts state of session {@code sessionId}. */
    public void writeEntries(String sessionId, List<?> entries) {
        File file = fileStore.getSessionFile(sessionId, ROLLOUTS_STATE_FILENAME);
        try {
            JSONArray assignments = new JSONArray();
            for (Object entry : entries) {
                assignments.put(new JSONObject(
                        RolloutAssignment.ROLLOUT_ASSIGNMENT_JSON_ENCODER.encode((RolloutAssignment) entry)));
            }
            JSONObject state = new JSONObject();
            state.put("rolloutsState", assignments);
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writer.write(state.toString());
                writer.flush();
            }
        } catch (IOException | JSONException e) {
            file.delete();
        }
    }
}
