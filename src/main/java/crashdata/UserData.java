package crashdata;

import crashutil.MetadataWriter;

/** The crash report metadata of the current session: the session's id and the writer of its files. */
public final class UserData {
    public final MetadataWriter writer;
    public volatile String sessionId;

    public UserData(MetadataWriter writer, String sessionId) {
        this.writer = writer;
        this.sessionId = sessionId;
    }
}
