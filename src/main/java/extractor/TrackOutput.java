package extractor;

import java.io.IOException;

/**
 * Receives the sample bytes of one track and, once a sample is complete, its metadata.
 */
public interface TrackOutput {

    /**
     * Takes up to {@code length} sample bytes from {@code input} and returns how many were taken,
     * or -1 when {@code allowEndOfInput} is true and the input has ended.
     */
    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException;

    /**
     * Commits the sample whose last {@code size} bytes end {@code offset} bytes before the end of
     * the data written so far.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
