package extractor;

import java.io.IOException;

/**
 * The input a media extractor reads from: whole byte ranges are read or skipped in order.
 */
public interface ExtractorInput {

    /**
     * Reads exactly {@code length} bytes into {@code target} at {@code offset}. Returns false only
     * when {@code allowEndOfInput} is true and the input ended before any byte was read.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    /** Reads exactly {@code length} bytes into {@code target} at {@code offset}. */
    void readFully(byte[] target, int offset, int length) throws IOException;

    /** Skips exactly {@code length} bytes. */
    void skipFully(int length) throws IOException;
}
