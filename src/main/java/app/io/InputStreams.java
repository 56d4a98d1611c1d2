package app.io;

import java.io.IOException;
import java.io.InputStream;

/** Helpers for streams that are done with. */
public final class InputStreams {
    private InputStreams() {
    }

    /** Closes the stream; a failure to close is ignored, as the stream is no longer read. */
    public static void release(InputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
            // nothing more is read from it
        }
    }
}
